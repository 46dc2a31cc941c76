package com.elrodor.bolero.ui.screen.main.hotspot.insights.pages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.hotspot.HotspotDividendEarningsResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.charts.bar.data.BoleroBarChartEntry
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartColors
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle
import com.elrodor.bolero.ui.component.common.legend.BoleroLegendItem as ThemedLegendItem
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue as ThemedLabelValue
import com.elrodor.bolero.ui.component.common.text.Text as ThemedText

// The forms in which the dividend page calls the chart, the identity card rows and its formatters.

/** The year of a dividend row, as the bar chart's x. */
internal val HotspotDividendEarningsResponse.Row.x: Float get() = year.toFloat()

/** The dividend of the row: the first bar of its year. */
internal val HotspotDividendEarningsResponse.Row.firstValue: Float get() = dividend

/** Whether the dividend is an estimate (drawn striped). */
internal val HotspotDividendEarningsResponse.Row.firstHighlighted: Boolean get() = dividendEstimate

/** The earnings of the row: the second bar of its year. */
internal val HotspotDividendEarningsResponse.Row.secondValue: Float get() = earnings

/** Whether the earnings are an estimate (drawn striped). */
internal val HotspotDividendEarningsResponse.Row.secondHighlighted: Boolean get() = earningsEstimate

/** A bar chart entry of [value] at [xLabel] with the bars [yValues]. */
internal fun <T> BoleroBarChartEntry(value: T, xLabel: Float, yValues: List<BoleroBarChartEntry.Value>) =
    BoleroBarChartEntry(data = value, x = xLabel, y = yValues)

/** The x of an entry, which the dividend chart labels its bars with. */
internal val BoleroBarChartEntry<*>.xLabel: Float get() = x

/** An amount on the chart's value axis. */
internal fun BoleroResources.formatAmount(value: Float): String = AmountFormatter.formatAmount(value, DecimalConfig.Price)

/** The legend of the dividend chart: dividend and earnings in their bar colours, estimates hatched. */
@Composable
internal fun FlowRowScope.ChartColorsLegendRow(colors: BoleroChartColors) {
    ThemedLegendItem(color = Color(colors.primary.toULong())) {
        ThemedText(text = stringResource(R.string.hotspot_insights_dividend_legend_dividend), style = BoleroTheme.typography.caption)
    }
    ThemedLegendItem(color = Color(colors.secondary.toULong())) {
        ThemedText(text = stringResource(R.string.hotspot_insights_dividend_legend_earnings), style = BoleroTheme.typography.caption)
    }
    ThemedLegendItem(color = Color(colors.barStripes.toULong()).copy(alpha = 0.3f)) {
        ThemedText(text = stringResource(R.string.hotspot_insights_dividend_legend_estimate), style = BoleroTheme.typography.caption)
    }
}

/** The label of the dividend frequency of an identity card (the compiled formatter's name in its callers). */
internal typealias FrequencyLabelFormatter = ConstrainContentToBar

/**
 * An identity card row: [label] (read out as [value] when given) and the text that [value2]
 * (a compiled formatter of the card, such as [IdentityCardValueFormatter]) gives.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun BoleroLabelValue(
    label: String,
    value: String? = null,
    value2: Function2<*, *, *>,
    orientation: Orientation,
) = ThemedLabelValue(
    label = label,
    labelContentDescription = value,
    value = { (value2 as Function2<Composer, Int, Any?>).invoke(currentComposer, 0) as String? },
    orientation = orientation,
)

/** An identity card row of [label] whose value is the content [value2] draws (none when null). */
@Composable
internal fun BoleroLabelValueLayout(label: String, value2: (@Composable () -> Unit)?, orientation: Orientation) =
    ThemedLabelValue(label = label, content = value2, orientation = orientation)

/** An amount in [currency], as the identity card shows the last dividend. */
@Composable
internal fun AmountValueText(amount: Double, currency: String) = ThemedText(
    text = AmountFormatter.formatAmount(amount, DecimalConfig.Price, " $currency"),
    style = BoleroTheme.typography.body,
)

/**
 * The value of the selected bar in the chart's popup, in [style] and [textColor]; nothing while no
 * bar is selected. A tap on it loads the figures again ([onReload]).
 */
@Composable
internal fun PriceDisplay(
    modifier: Modifier,
    style: PriceDisplayStyle,
    price: () -> Float?,
    onReload: () -> Unit,
    textColor: Color,
) {
    val value = price() ?: return
    ThemedText(
        modifier = modifier.clickable(onClick = onReload),
        text = AmountFormatter.formatAmount(value, DecimalConfig.Price),
        style = style.valueStyle.copy(color = textColor),
    )
}
