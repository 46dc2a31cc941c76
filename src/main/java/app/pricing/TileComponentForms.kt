package app.pricing

import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle

/** The price display as the order asset tile calls it: [price] in [priceStyle], [decimalsSpec] decimals, the currency from [symbolProvider]. */
@Composable
internal fun PriceDisplay(
    price: () -> Number?,
    priceStyle: PriceDisplayStyle,
    decimalsSpec: DecimalConfig,
    symbolProvider: () -> String?,
) = PriceDisplay(style = priceStyle, value = price, currency = symbolProvider, decimalConfig = decimalsSpec)
