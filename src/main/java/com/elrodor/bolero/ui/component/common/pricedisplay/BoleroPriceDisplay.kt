/*
 * Renders an amount as one ellipsized line: an optional label, the formatted number, then the
 * currency, with the number and the currency in separate styles. PriceDisplay reads the value and
 * currency lambdas and formats the amount, which can be scaled to millions, billions or trillions
 * with a localized suffix. It joins the parts, builds an annotated string and passes it to
 * AnnotatedText. BoleroPriceDisplay passes every argument through unchanged.
 */
package com.elrodor.bolero.ui.component.common.pricedisplay

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.text.AnnotatedText
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle
import com.elrodor.bolero.util.ext.applyIf
import kotlin.math.abs

@JvmName("PriceDisplay")
@Composable
fun PriceDisplay(
    modifier: Modifier = Modifier,
    style: PriceDisplayStyle,
    value: () -> Number,
    label: String? = null,
    currency: () -> String,
    abbreviate: Boolean = false,
    color: Color? = null,
    config: DecimalConfig = DecimalConfig.Price,
    textAlign: TextAlign = TextAlign.Unspecified,
) {
    val v = value.invoke()
    val curr = currency.invoke()

    val resources = rememberBoleroResources()

    // Thresholds are checked from the largest down, so the first match wins. With abbreviation on,
    // 2,500,000,000 is divided by 1e9, and 2.5 is formatted with DecimalConfig.Custom(3) and the
    // billions suffix. abs lets negative amounts abbreviate too.
    val (formatted, suffix) = when {
        abbreviate && abs(v.toDouble()) >= 1_000_000_000_000 -> {
            AmountFormatter.formatAmount(v.toDouble() / 1_000_000_000_000, DecimalConfig.Custom(3)) to resources.getString(R.string.abbreviation_trillions)
        }

        abbreviate && abs(v.toDouble()) >= 1_000_000_000 -> {
            AmountFormatter.formatAmount(v.toDouble() / 1_000_000_000, DecimalConfig.Custom(3)) to resources.getString(R.string.abbreviation_billions)
        }

        abbreviate && abs(v.toDouble()) >= 1_000_000 -> {
            AmountFormatter.formatAmount(v.toDouble() / 1_000_000, DecimalConfig.Custom(3)) to resources.getString(R.string.abbreviation_millions)
        }

        else -> {
            // This branch runs when abbreviation is off or the magnitude is below one million, for
            // example 999,999. It uses the caller's config and leaves the suffix null.
            AmountFormatter.formatAmount(v.toDouble(), config = config) to null
        }
    }

    // A null suffix drops out, so only the currency is left; a suffix comes before the currency,
    // separated by a space. An empty currency with no suffix gives an empty string, which also
    // skips the trailing space added below.
    val currencyWithSuffix = listOfNotNull(
        suffix,
        curr,
    ).joinToString(separator = " ")
    // Separate the amount from a non-blank currency part.
    val valueWithLabel = listOfNotNull(
        label,
        formatted,
    ).joinToString(separator = "")
        .applyIf(currencyWithSuffix.isNotBlank()) { "$this " }

    // A non-null color replaces the color of both the value style and the currency style.
    // Otherwise each part keeps the color from its PriceDisplayStyle.
    val valuePartAnnotated = buildAnnotatedString {
        withStyle(
            style
                .valueStyle
                .applyIf(
                    color != null
                ) { copy(color = requireNotNull(color)) }
                .toSpanStyle(),
        ) {
            append(valueWithLabel)
        }
        withStyle(
            style
                .currencyStyle
                .applyIf(
                    color != null
                ) { copy(color = requireNotNull(color)) }
                .toSpanStyle(),
        ) {
            append(currencyWithSuffix)
        }
    }


    AnnotatedText(
        modifier = modifier,
        text = valuePartAnnotated,
        style = TextStyle(textAlign = textAlign),
        overflow = TextOverflow.Ellipsis,
    )
}

/** [PriceDisplay] under the name the order detail's Java price lambdas call it by. */
@JvmName("BoleroPriceDisplay")
@Composable
fun BoleroPriceDisplay(
    modifier: Modifier = Modifier,
    style: PriceDisplayStyle,
    value: () -> Number,
    label: String? = null,
    currency: () -> String,
    abbreviate: Boolean = false,
    color: Color? = null,
    config: DecimalConfig = DecimalConfig.Price,
    textAlign: TextAlign = TextAlign.Unspecified,
) = PriceDisplay(modifier, style, value, label, currency, abbreviate, color, config, textAlign)

