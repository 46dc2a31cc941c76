package com.elrodor.bolero.ui.component.common.pricedisplay

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle

// PriceDisplay under the parameter names some components and screens use. Each draws through the
// one PriceDisplay; a missing value (not loaded yet) leaves an empty line in the value style so the
// layout keeps its height.

/** A price with an optional [prefix] (a sign, say) before the value and the [symbol] after it. */
@Composable
fun PriceDisplay(
    modifier: Modifier = Modifier,
    displayStyle: PriceDisplayStyle,
    value: () -> Number?,
    symbol: () -> String?,
    prefix: String? = null,
    color: Color? = null,
    decimalConfig: DecimalConfig = DecimalConfig.Price,
) {
    PriceDisplayOrEmpty(modifier, displayStyle, value(), prefix, symbol() ?: "", color, decimalConfig)
}

/** A price whose currency comes from [currencyProvider]. */
@Composable
fun PriceDisplay(
    modifier: Modifier = Modifier,
    style: PriceDisplayStyle,
    value: () -> Number?,
    currencyProvider: () -> String?,
    color: Color? = null,
    decimalConfig: DecimalConfig = DecimalConfig.Price,
) {
    PriceDisplayOrEmpty(modifier, style, value(), null, currencyProvider() ?: "", color, decimalConfig)
}

/** An amount in [currency], drawn in the [typography] price style. */
@Composable
fun PriceDisplay(
    modifier: Modifier = Modifier,
    typography: PriceDisplayStyle,
    amount: () -> Number?,
    currency: () -> String?,
    color: Color? = null,
) {
    PriceDisplayOrEmpty(modifier, typography, amount(), null, currency() ?: "", color, DecimalConfig.Price)
}

/** A price with its decimals set by [decimalConfig]. */
@Composable
fun PriceDisplay(
    modifier: Modifier = Modifier,
    style: PriceDisplayStyle,
    value: () -> Number?,
    currency: () -> String?,
    color: Color? = null,
    decimalConfig: DecimalConfig,
    textAlign: TextAlign = TextAlign.Unspecified,
) {
    val number = value()
    if (number == null) {
        Text(modifier = modifier, text = "", style = style.valueStyle)
    } else {
        val symbol = currency() ?: ""
        PriceDisplay(
            modifier = modifier,
            style = style,
            value = { number },
            currency = { symbol },
            color = color,
            config = decimalConfig,
            textAlign = textAlign,
        )
    }
}

/**
 * A price and its currency read from untyped suppliers (a state's success data, say); a missing or
 * non-number price leaves the line empty.
 */
@Composable
@JvmName("PriceDisplayOfSuppliers")
fun PriceDisplay(
    modifier: Modifier = Modifier,
    typography: PriceDisplayStyle,
    displayedPrice: () -> Any?,
    displayedPriceType: () -> Any?,
    color: Color? = null,
    decimalConfig: DecimalConfig = DecimalConfig.Price,
) {
    val price = displayedPrice() as? Number
    PriceDisplayOrEmpty(modifier, typography, price, null, displayedPriceType() as? String ?: "", color, decimalConfig)
}

@Composable
private fun PriceDisplayOrEmpty(
    modifier: Modifier,
    style: PriceDisplayStyle,
    value: Number?,
    label: String?,
    currency: String,
    color: Color?,
    config: DecimalConfig,
) {
    if (value == null) {
        Text(modifier = modifier, text = "", style = style.valueStyle)
    } else {
        PriceDisplay(
            modifier = modifier,
            style = style,
            value = { value },
            label = label,
            currency = { currency },
            color = color,
            config = config,
        )
    }
}

/**
 * A price in the [textStyle] price style, both parts in [tint] when given. ([tint] comes before
 * [currency] so this form differs on the JVM from the [typography] one.)
 */
@Composable
fun PriceDisplay(
    modifier: Modifier = Modifier,
    textStyle: PriceDisplayStyle,
    value: () -> Number?,
    tint: Color? = null,
    currency: () -> String?,
) {
    PriceDisplayOrEmpty(modifier, textStyle, value(), null, currency() ?: "", tint, DecimalConfig.Price)
}

/** A price in [priceDisplayStyle] whose currency comes from [currencyString]. */
@Composable
fun PriceDisplay(
    modifier: Modifier = Modifier,
    priceDisplayStyle: PriceDisplayStyle,
    value: () -> Number,
    currencyString: () -> String?,
) {
    PriceDisplayOrEmpty(modifier, priceDisplayStyle, value(), null, currencyString() ?: "", null, DecimalConfig.Price)
}
