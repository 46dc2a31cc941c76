/*
 * Draws the dividend tile of the hotspot insights screen from a network state whose success
 * payload pairs an identity card response with a dividend earnings response. On success it picks
 * the latest non-forecast dividend row and turns it into one bar chart entry holding two values.
 * It lays out that chart with two amount stamps over its right edge, a column of
 * projected-distribution and payout values beside it, and a dividend/earnings legend over the
 * bottom end. An error, or a success with no usable row, shows the tile placeholder, and loading
 * draws nothing. The private extensions and wrappers at the end map the row fields, the formats
 * and the shared chart, label and legend components to the call shapes the tile uses.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.hotspot.HotspotDividendEarningsResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotIdentityCardResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.charts.bar.BoleroBarChart
import com.elrodor.bolero.ui.component.common.charts.bar.data.BoleroBarChartEntry
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartColors
import com.elrodor.bolero.ui.component.common.container.BoleroInsightTilePlaceholder
import com.elrodor.bolero.ui.component.common.legend.BoleroLegendItem as LegendItem
import com.elrodor.bolero.ui.component.common.stamp.BoleroStamp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.helper.ChartHelper
import com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.IdentityCardValueFormatter
import com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.FrequencyLabelFormatter

/**
 * Runs inside the tile component's column. On success it expects state.data to be a Pair of
 * identity card and dividend earnings responses, and reads nothing else from the payload.
 */
@Composable
internal fun ColumnScope.HotspotInsightDividendTileContent(
    state: NetworkDataState<*>,
    resources: BoleroResources,
) {
    when (state) {
        is NetworkDataState.Success<*> -> {
            // At runtime only the Pair itself is checked; the element types named in the cast are
            // taken on trust, as the suppression admits.
            @Suppress("UNCHECKED_CAST")
            val data = state.data as Pair<HotspotIdentityCardResponse, HotspotDividendEarningsResponse>
            val currentIdentity = data.first
            val dividendState = data.second
            // One palette serves the chart and the legend, so the legend colours below are taken
            // from the same source as the bars.
            val colors = BoleroChartColors.Companion.defaultColors(0L, currentComposer, 1)
            // This picks the most recent non-forecast row.
            // It is null when rows is empty or every row is a dividend forecast. The result is
            // cached until the dividend data changes.
            val latestDividend = remember(dividendState) {
                // Worked example: for rows of years 2024 (dividend estimate), 2023 and 2022, the
                // sort gives 2024, 2023, 2022, and the first row that is not a forecast is 2023.
                dividendState.rows.sortedByDescending { it.date }.firstOrNull { !it.isDividendForecast }
            }
            // Holds at most one entry: an empty list when no row was picked, otherwise one bar
            // group with the row's dividend first and its earnings second. Each value is flagged
            // by its own estimate field. The picked row is never a dividend forecast, so the first
            // flag is always false, but earnings may still be marked as an estimate. The list is
            // keyed on the picked row, so it is rebuilt only when that row changes.
            val chartData = remember(latestDividend) {
                listOfNotNull(
                    latestDividend?.let {
                        BoleroBarChartEntry(
                            it,
                            0f,
                            listOf(
                                BoleroBarChartEntry.Value(
                                    it.dividend,
                                    it.label,
                                    it.isDividendForecast
                                ),
                                BoleroBarChartEntry.Value(
                                    it.earnings,
                                    it.label,
                                    it.isEarningsForecast
                                ),
                            )
                        )
                    }
                )
            }
            // The list is empty exactly when latestDividend is null, so no rows, or only forecast
            // rows, fall back to the same placeholder that an error shows.
            if (chartData.isEmpty()) {
                BoleroInsightTilePlaceholder()
            } else {
                // ChartHelper derives the tick values from the single entry, and they go to the
                // chart unchanged as its axis ticks.
                val ticks = ChartHelper.barChartTicks(5, chartData)
                // The outer box stacks the chart and values row with the legend row, so the legend
                // is drawn over the lower right of the tile rather than below it. The bottom
                // padding applies to the whole stack.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 8.dp)
                        .padding(bottom = 16.dp),
                ) {
                    // The row splits into two halves of equal weight, 16.dp apart: the chart with
                    // its stamps on the left and the label values on the right.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        // The chart and the stamp column are stacked in this box, so the stamps
                        // sit on top of the chart at its centre end.
                        Box(
                            modifier = Modifier.fillMaxSize().weight(1f),
                        ) {
                            // Tick labels use resources.format.number, which formats each value as
                            // an amount with the price decimal config. The same chartData is
                            // passed as both price points and entries by the wrapper below.
                            BoleroBarChart(
                                modifier = Modifier.fillMaxWidth().clipToBounds(),
                                contentPadding = PaddingValues(top = 8.dp, end = 32.dp, bottom = 8.dp),
                                data = chartData,
                                ticks = ticks,
                                valueFormatter = { value -> resources.format.number(value) },
                                colors = colors,
                                sizing = BoleroChartSizing(
                                    barSpacing = 0f,
                                    contentPaddingEnd = 16.dp
                                ),
                                interactive = false,
                                showTooltip = false,
                            )
                            // The stamp column fills the chart box, aligns its children to the end
                            // and centres them vertically, 12.dp apart.
                            Column(
                                modifier = Modifier.fillMaxSize().align(Alignment.CenterEnd),
                                horizontalAlignment = Alignment.End,
                                verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically)
                            ) {
                                // Both stamps appear only when the picked row has a non-null
                                // dividend. If the dividend is null, or no row was picked, neither
                                // stamp shows, even though the earnings stamp reads the earnings
                                // field.
                                latestDividend?.dividend?.let { dividend ->
                                    BoleroStamp(
                                        modifier = Modifier
                                            .padding(end = 8.dp)
                                            .clearAndSetSemantics {
                                                // The stamp's own text is replaced for accessibility
                                                // by the amount, the currency and the year. For
                                                // example, a dividend of 1.2 in EUR for year 2023 is
                                                // read as "1.2 EUR 2023".
                                                contentDescription =
                                                    "$dividend ${latestDividend.label} ${resources.format.date(latestDividend.date)}"
                                            },
                                        text = {
                                            DividendAmountText(latestDividend, dividend).invoke(currentComposer, 0) as String
                                        },
                                        type = BoleroStampType.Informational(
                                            true,
                                            BoleroStampVersion.DARK,
                                            null
                                        )
                                    )
                                    // The earnings stamp uses the LIGHT version and the dividend
                                    // stamp uses DARK; its spoken description is built the same
                                    // way, from the earnings amount.
                                    BoleroStamp(
                                        modifier = Modifier
                                            .clearAndSetSemantics {
                                                contentDescription =
                                                    "${latestDividend.earnings} ${latestDividend.label} ${resources.format.date(latestDividend.date)}"
                                            },
                                        text = {
                                            DividendAmountSuffixText(
                                                latestDividend
                                            ).invoke(currentComposer, 0) as String
                                        },
                                        type = BoleroStampType.Informational(
                                            true,
                                            BoleroStampVersion.LIGHT,
                                            null
                                        )
                                    )
                                }
                            }
                        }
                        // The right half stacks two one-line label values, 4.dp apart, both
                        // formatted from the identity card.
                        Column(
                            modifier = Modifier.fillMaxSize().weight(1f),
                            verticalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            // The value text comes from IdentityCardValueFormatter over the
                            // identity card. With mergeDescendants set to false, this description
                            // is set on the label value without merging in its children.
                            BoleroLabelValue(
                                label = stringResource(R.string.hotspotInsights_dividendSnapshot_projectedAnnualDistribution),
                                formatter = IdentityCardValueFormatter(currentIdentity, 1),
                                maxLines = 1,
                                modifier = Modifier.semantics(mergeDescendants = false) {
                                    contentDescription = "Projected annual distribution"
                                },
                            )
                            // The payout value is formatted by FrequencyLabelFormatter from the
                            // resources and the identity card.
                            BoleroLabelValue(
                                label = stringResource(R.string.hotspotInsights_dividendSnapshot_payout),
                                formatter = FrequencyLabelFormatter(resources, currentIdentity, 0),
                                maxLines = 1,
                                modifier = Modifier.semantics(mergeDescendants = false) {
                                    contentDescription = "Payout"
                                },
                            )
                        }
                    }
                    // The legend is aligned to the outer box's bottom end, sharing space with the
                    // chart row above it instead of adding height.
                    Row(
                        modifier = Modifier.align(Alignment.BottomEnd),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // The dividend entry takes the palette's primary colour and the earnings
                        // entry takes its secondary colour.
                        LegendItem(
                            content = { Text(stringResource(R.string.hotspotInsights_dividendSnapshot_dividend)) },
                            color = colors.primary,
                        )
                        LegendItem(
                            content = { Text(stringResource(R.string.hotspotInsights_dividendSnapshot_earnings)) },
                            color = colors.secondary,
                        )
                    }
                }
            }
        }

        is NetworkDataState.Error<*> -> {
            // Loading draws nothing here. The loading look comes from the placeholder modifier
            // that the tile wrapper applies while the state is Loading.
            BoleroInsightTilePlaceholder()
        }

        is NetworkDataState.Loading -> Unit
    }
}

// The row, formats and components in the form the tile above reads and calls them.

/** A dividend or earnings figure of a row is a forecast when the response marks it an estimate. */
private val HotspotDividendEarningsResponse.Row.isDividendForecast: Boolean get() = dividendEstimate
/**
 * This flag only marks the earnings value in the chart entry. Unlike isDividendForecast, it plays
 * no part in choosing which row is shown.
 */
private val HotspotDividendEarningsResponse.Row.isEarningsForecast: Boolean get() = earningsEstimate

/** The unit a row's figures are in (its currency), shown after each amount. */
private val HotspotDividendEarningsResponse.Row.label: String get() = currency

/** The period of a row's figures: its year. */
private val HotspotDividendEarningsResponse.Row.date: Long get() = year

/** The tile's formats: plain amounts and a row's period. */
private val BoleroResources.format: DividendTileFormat get() = DividendTileFormat

/**
 * Every BoleroResources receiver maps to this single object, so the formats do not depend on the
 * resources instance. number formats with the price decimal config, and date prints the year as
 * given, so 2023 becomes "2023".
 */
private object DividendTileFormat {
    fun number(value: Float): String = AmountFormatter.formatAmount(value, DecimalConfig.Price)
    fun date(year: Long): String = year.toString()
}

/** The bar chart spacing of the tile; the chart keeps its own padding. */
@Suppress("UNUSED_PARAMETER")
private fun BoleroChartSizing(barSpacing: Float, contentPaddingEnd: Dp) =
    com.elrodor.bolero.ui.component.common.charts.params.BoleroChartSizing(0f, 0f, barSpacing, 3)

/**
 * The tile's bar chart over [data], ticks labelled by [valueFormatter], without bar labels. The
 * tile's chart follows no touches ([interactive], [showTooltip]): taps go to the tile.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
private fun <T> BoleroBarChart(
    modifier: Modifier,
    contentPadding: PaddingValues,
    data: List<BoleroBarChartEntry<T>>,
    ticks: List<Float>,
    valueFormatter: (Float) -> String,
    colors: BoleroChartColors,
    sizing: com.elrodor.bolero.ui.component.common.charts.params.BoleroChartSizing,
    interactive: Boolean,
    showTooltip: Boolean,
) = BoleroBarChart(
    modifier = modifier,
    contentPadding = contentPadding,
    pricePoints = data,
    ticks = ticks,
    tickLabel = valueFormatter,
    entries = data,
    barLabel = { "" },
    colors = colors,
)

/** A label and the one-line text the compiled [formatter] gives. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun BoleroLabelValue(label: String, formatter: Function2<*, *, *>, maxLines: Int, modifier: Modifier) =
    BoleroLabelValue(
        modifier = modifier,
        label = label,
        value = { (formatter as Function2<Composer, Int, Any?>).invoke(currentComposer, 0) as String? },
        valueMaxLines = maxLines,
    )

/** A legend item in a chart colour (a packed colour value). */
@Composable
private fun LegendItem(content: @Composable RowScope.() -> Unit, color: Long) =
    LegendItem(color = Color(color.toULong()), content = content)
