package com.elrodor.bolero.ui.screen.main.hotspot.constituents.component

import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent
import com.elrodor.bolero.ui.component.common.avatar.AvatarShape
import com.elrodor.bolero.ui.component.common.avatar.AvatarSize
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.component.common.stamp.BoleroPercentageChangeStamp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle

/** The constituent's logo from [imageUrl], or [abbreviation] while there is none. */
@Composable
internal fun AvatarComponent(size: AvatarSize, shape: AvatarShape, imageUrl: String?, abbreviation: String) =
    AvatarComponent(size = size, shape = shape, image = imageUrl, contentDescription = abbreviation)

/**
 * An amount read from [valueSupplier] (a number) in the currency read from [currencySupplier],
 * right-aligned in its space when [alignEnd].
 */
@Composable
internal fun PriceDisplay(
    valueStyle: PriceDisplayStyle,
    valueSupplier: () -> Any?,
    currencySupplier: () -> Any?,
    alignEnd: Boolean = false,
) = PriceDisplay(
    modifier = if (alignEnd) Modifier.wrapContentWidth(Alignment.End) else Modifier,
    style = valueStyle,
    value = { valueSupplier() as Number? },
    currencyProvider = { currencySupplier() as String? },
)

/** The day's change in percent as a stamp. */
@Composable
internal fun BoleroPercentageChangeStamp(percentage: Double?, stampVersion: BoleroStampVersion) =
    BoleroPercentageChangeStamp(value = percentage, version = stampVersion)
