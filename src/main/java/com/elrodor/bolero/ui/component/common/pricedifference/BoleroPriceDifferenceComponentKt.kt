/*
 * Draws a price with its change, either stacked as a column or in a single row.
 * PriceDifferenceColumn and PriceDifferenceRow call their value lambdas during composition and
 * pass the results to PriceDifferenceContent, with inRow set to false or true.
 * PriceDifferenceContent always draws the last price. When showStamp is true it adds the
 * percentage stamp, the absolute change through DailyPctChangeText and an optional label. When
 * showStamp is false and showPercent is true it draws an info icon stamp instead. Text colors come
 * from colorMode and animate when they change, and loading puts placeholders over the drawn
 * elements.
 */
@file:JvmName("BoleroPriceDifferenceComponentKt")
package com.elrodor.bolero.ui.component.common.pricedifference

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.component.common.stamp.BoleroPercentageChangeStamp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStamp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.ext.PlaceholderStyle
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle

/**
 * Stacks the price above a line holding the change values. The lambdas are invoked inside this
 * composable, so any state they read causes this Column to recompose.
 */
@Composable
fun PriceDifferenceColumn(
    modifier: Modifier = Modifier,
    loading: Boolean = false,
    showPercent: Boolean = false,
    showStamp: Boolean = true,
    placeholderStyle: PlaceholderStyle = PlaceholderStyle.DEFAULT,
    valueStyle: PriceDisplayStyle = BoleroTheme.typography.priceDisplay.lastPrice,
    currencyStyle: PriceDisplayStyle = BoleroTheme.typography.priceDisplay.priceChange,
    percentTextStyle: TextStyle = BoleroTheme.typography.text.label,
    decimalConfig: DecimalConfig = DecimalConfig.Price,
    percentConfig: DecimalConfig = DecimalConfig.Price,
    symbol: () -> String? = { null },
    lastPrice: () -> Double?,
    dailyPctChange: () -> Double?,
    priceChange: () -> Double? = { null },
    horizontalAlignment: Alignment.Horizontal = Alignment.End,
    colorMode: PriceDifferenceColorMode = PriceDifferenceColorMode.DARK,
    infoLabel: String? = null,
) {
    // horizontalAlignment defaults to End, so the price line and the change line are right-aligned
    // against each other.
    Column(
        modifier = modifier,
        horizontalAlignment = horizontalAlignment,
        verticalArrangement = Arrangement.Top,
    ) {
        // inRow = false selects the branch that adds a 4dp spacer and wraps the change values in
        // their own inner Row.
        PriceDifferenceContent(
            placeholderVisible = loading,
            placeholderStyle = placeholderStyle,
            valueStyle = valueStyle,
            lastPrice = lastPrice(),
            decimalConfig = decimalConfig,
            percentConfig = percentConfig,
            symbol = symbol(),
            inRow = false,
            showPercent = showPercent,
            showStamp = showStamp,
            dailyPctChange = dailyPctChange(),
            percentTextStyle = percentTextStyle,
            priceChange = priceChange(),
            currencyStyle = currencyStyle,
            infoLabel = infoLabel,
            colorMode = colorMode,
        )
    }
}

/**
 * Takes the same inputs as PriceDifferenceColumn plus row layout options. The default
 * spacedBy(8.dp, Alignment.End) packs every item against the right edge with 8dp gaps between
 * them.
 */
@Composable
fun PriceDifferenceRow(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(8.dp, Alignment.End),
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    loading: Boolean = false,
    showPercent: Boolean = false,
    showStamp: Boolean = true,
    placeholderStyle: PlaceholderStyle = PlaceholderStyle.DEFAULT,
    valueStyle: PriceDisplayStyle = BoleroTheme.typography.priceDisplay.lastPrice,
    currencyStyle: PriceDisplayStyle = BoleroTheme.typography.priceDisplay.priceChange,
    percentTextStyle: TextStyle = BoleroTheme.typography.text.label,
    decimalConfig: DecimalConfig = DecimalConfig.Price,
    percentConfig: DecimalConfig = DecimalConfig.Price,
    lastPrice: () -> Double?,
    priceChange: () -> Double? = { null },
    symbol: () -> String? = { null },
    dailyPctChange: () -> Double?,
    colorMode: PriceDifferenceColorMode = PriceDifferenceColorMode.DARK,
    infoLabel: String? = null,
) {
    Row(
        modifier = modifier,
        verticalAlignment = verticalAlignment,
        horizontalArrangement = horizontalArrangement,
    ) {
        // With inRow = true, each element is emitted directly as a child of this Row, so
        // horizontalArrangement spaces the price, stamp, change and label.
        PriceDifferenceContent(
            placeholderVisible = loading,
            placeholderStyle = placeholderStyle,
            valueStyle = valueStyle,
            lastPrice = lastPrice(),
            decimalConfig = decimalConfig,
            percentConfig = percentConfig,
            symbol = symbol(),
            inRow = true,
            showPercent = showPercent,
            showStamp = showStamp,
            dailyPctChange = dailyPctChange(),
            percentTextStyle = percentTextStyle,
            priceChange = priceChange(),
            currencyStyle = currencyStyle,
            infoLabel = infoLabel,
            colorMode = colorMode,
        )
    }
}

/**
 * Both callers in this file pass priceChange, the absolute change, into the dailyPctChange
 * parameter. The value is drawn with a sign prefix and the given symbol.
 */
@Composable
fun DailyPctChangeText(
    modifier: Modifier = Modifier,
    dailyPctChange: Double,
    symbol: String?,
    showPercent: Boolean,
    colorMode: PriceDifferenceColorMode,
    currencyStyle: PriceDisplayStyle,
    percentConfig: DecimalConfig,
) {
    // Only the GRAY mode looks at the value and at showPercent. DARK and LIGHT use a fixed color
    // whatever the sign.
    val priceChangeTextColor = animateColorAsState(
        when (colorMode) {
            PriceDifferenceColorMode.DARK -> BoleroTheme.colors.darkText
            PriceDifferenceColorMode.LIGHT -> BoleroTheme.colors.inverseTextPrimary

            // With showPercent the text is muted to a secondary gray. Otherwise the sign picks the
            // color: 0.0 and 2.3 get positive, -0.5 gets negative.
            PriceDifferenceColorMode.GRAY -> {
                if (showPercent) {
                    BoleroTheme.colors.graySecondaryText
                } else if (dailyPctChange >= 0) {
                    BoleroTheme.colors.positive
                } else {
                    BoleroTheme.colors.negative
                }
            }
        },
        label = "priceChangeTextColor",
    )

    // The "+" prefix is added only for values of zero and above. For example, 1.25 gets "+" and
    // -1.25 gets an empty prefix.
    PriceDisplay(
        modifier = modifier,
        prefix = if (dailyPctChange >= 0) "+" else "",
        value = { dailyPctChange },
        symbol = { symbol },
        displayStyle = currencyStyle,
        color = priceChangeTextColor.value,
        decimalConfig = percentConfig,
    )
}

/**
 * Emits its elements as siblings with no container of its own, so the caller's Column or Row does
 * the layout. It receives plain values that the wrappers have already evaluated.
 */
@Composable
fun PriceDifferenceContent(
    placeholderVisible: Boolean,
    placeholderStyle: PlaceholderStyle,
    valueStyle: PriceDisplayStyle,
    lastPrice: Double?,
    decimalConfig: DecimalConfig,
    percentConfig: DecimalConfig,
    symbol: String?,
    inRow: Boolean,
    showPercent: Boolean,
    showStamp: Boolean,
    dailyPctChange: Double?,
    percentTextStyle: TextStyle,
    priceChange: Double?,
    currencyStyle: PriceDisplayStyle,
    infoLabel: String?,
    colorMode: PriceDifferenceColorMode,
) {
    // showPercent only changes the GRAY color (grayMutedText instead of grayText). DARK and LIGHT
    // give the same color either way.
    val lastPriceTextColor = animateColorAsState(
        if (showPercent) {
            when (colorMode) {
                PriceDifferenceColorMode.DARK -> BoleroTheme.colors.darkText
                PriceDifferenceColorMode.LIGHT -> BoleroTheme.colors.inverseTextPrimary
                PriceDifferenceColorMode.GRAY -> BoleroTheme.colors.grayMutedText
            }
        } else {
            when (colorMode) {
                PriceDifferenceColorMode.DARK -> BoleroTheme.colors.darkText
                PriceDifferenceColorMode.LIGHT -> BoleroTheme.colors.inverseTextPrimary
                PriceDifferenceColorMode.GRAY -> BoleroTheme.colors.grayText
            }
        },
        label = "lastPriceTextColor",
    )

    // The label always uses the secondary text shade that matches colorMode.
    val infoLabelTextColor = animateColorAsState(
        when (colorMode) {
            PriceDifferenceColorMode.DARK -> BoleroTheme.colors.darkSecondaryText
            PriceDifferenceColorMode.LIGHT -> BoleroTheme.colors.inverseTextSecondary
            PriceDifferenceColorMode.GRAY -> BoleroTheme.colors.graySecondaryText
        },
        label = "infoLabelTextColor",
    )

    // The price is emitted in every branch. It carries the placeholder modifier, so it is masked
    // while placeholderVisible is true.
    PriceDisplay(
        modifier = Modifier.placeholder(placeholderVisible, placeholderStyle),
        displayStyle = valueStyle,
        color = lastPriceTextColor.value,
        value = { lastPrice },
        symbol = { symbol },
        decimalConfig = decimalConfig,
    )

    // Each child in this branch gets its own placeholder modifier, because the children sit
    // directly in the caller's Row with no shared wrapper.
    if (inRow) {
        // Inside a row every item is laid out next to the price itself.
        if (showStamp) {
            // A null value skips the stamp entirely, so nothing is drawn or masked for it even
            // while loading.
            if (dailyPctChange != null) {
                // In a row the percentage stamp comes before the absolute change. The column
                // branch uses the reverse order. With showPercent the type is forced to Grey;
                // otherwise null is passed.
                BoleroPercentageChangeStamp(
                    modifier = Modifier.placeholder(placeholderVisible, placeholderStyle),
                    value = dailyPctChange,
                    textStyle = percentTextStyle,
                    type = if (showPercent) BoleroStampType.Grey(version = colorMode.stampVersion()) else null,
                    version = colorMode.stampVersion(),
                )
            }

            // The absolute change is shown only when priceChange is not null. It is formatted with
            // percentConfig, not decimalConfig.
            if (priceChange != null) {
                DailyPctChangeText(
                    modifier = Modifier.placeholder(placeholderVisible, placeholderStyle),
                    dailyPctChange = priceChange,
                    symbol = symbol,
                    showPercent = showPercent,
                    colorMode = colorMode,
                    currencyStyle = currencyStyle,
                    percentConfig = percentConfig,
                )
            }

            // The label appears only together with the stamps, because it sits inside the
            // showStamp check.
            if (infoLabel != null) {
                Text(
                    text = infoLabel,
                    style = BoleroTheme.typography.text.label.copy(color = infoLabelTextColor.value),
                    modifier = Modifier.placeholder(placeholderVisible, placeholderStyle),
                )
            }
        }

        // Icon stamp shown in place of the hidden change values.
        if (!showStamp && showPercent) {
            // When showStamp is false and showPercent is true, this info icon replaces the change
            // values. It gets an empty lambda for its second argument. When both flags are false,
            // only the price is drawn.
            BoleroStamp(
                Modifier.placeholder(placeholderVisible, placeholderStyle),
                {},
                type = BoleroStampType.Grey(version = colorMode.stampVersion()),
                iconRes = R.drawable.ic_info_filled,
            )
        }
    } else {
        // Adds a 4dp gap between the price and the change line below it.
        Spacer(Modifier.height(4.dp))

        // The placeholder is applied once to this whole inner Row, so its children carry no
        // modifier of their own. The Row is emitted even when showStamp is false.
        Row(
            modifier = Modifier.placeholder(placeholderVisible, placeholderStyle),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // In this branch the absolute change comes first and the percentage stamp second.
            if (showStamp) {
                if (priceChange != null) {
                    DailyPctChangeText(
                        dailyPctChange = priceChange,
                        symbol = symbol,
                        showPercent = showPercent,
                        colorMode = colorMode,
                        currencyStyle = currencyStyle,
                        percentConfig = percentConfig,
                    )
                }

                if (dailyPctChange != null) {
                    BoleroPercentageChangeStamp(
                        value = dailyPctChange,
                        textStyle = percentTextStyle,
                        type = if (showPercent) BoleroStampType.Grey(version = colorMode.stampVersion()) else null,
                        version = colorMode.stampVersion(),
                    )
                }

                // The label is limited to one line here, but not in the row branch.
                if (infoLabel != null) {
                    Text(
                        text = infoLabel,
                        style = BoleroTheme.typography.text.label.copy(color = infoLabelTextColor.value),
                        maxLines = 1,
                    )
                }
            }
        }

        // Icon stamp shown in place of the hidden change values.
        if (!showStamp && showPercent) {
            // The info icon is a separate child of the outer Column, placed below the inner Row,
            // and it carries its own placeholder.
            BoleroStamp(
                Modifier.placeholder(placeholderVisible, placeholderStyle),
                {},
                type = BoleroStampType.Grey(version = colorMode.stampVersion()),
                iconRes = R.drawable.ic_info_filled,
            )
        }
    }
}
