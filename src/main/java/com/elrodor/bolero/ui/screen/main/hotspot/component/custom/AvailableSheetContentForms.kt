package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle

/**
 * PriceDisplay under the parameter names the price bubble (AvailableSheetContent) calls it with:
 * the style as [valueStyle], the value and currency as suppliers, the colour as [primaryColor].
 */
@Composable
internal fun PriceDisplay(
    modifier: Modifier,
    valueStyle: PriceDisplayStyle,
    valueSupplier: () -> Number?,
    currencySupplier: () -> String?,
    primaryColor: Color,
) = PriceDisplay(
    modifier = modifier,
    displayStyle = valueStyle,
    value = valueSupplier,
    symbol = currencySupplier,
    color = primaryColor,
)
