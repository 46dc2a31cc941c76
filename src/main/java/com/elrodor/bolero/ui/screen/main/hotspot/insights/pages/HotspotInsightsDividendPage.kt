/*
 * Shows a dividend insights page: it asks the view model's insights controller to fetch dividend
 * earnings, combines that result with the view model's insights state, and renders a loading view,
 * an error view or the content, depending on the combined state. The content has a heading, a
 * last-updated caption, a bar chart section shown only when dividend rows exist, and an identity
 * card list of label/value rows. Inside the chart card, the chart's layout callback and its bar
 * selection callback write into shared remembered state. The floating price popup reads that state
 * to decide its position and whether it is visible.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.zip
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.charts.bar.BoleroBarChart
import com.elrodor.bolero.ui.component.common.charts.bar.data.BoleroBarChartEntry
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartColors
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue as BoleroLabelValueLayout
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.helper.ChartHelper
import com.elrodor.bolero.ui.component.common.charts.params.defaultChartColors
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import kotlin.math.roundToInt

/**
 * The opt-in is required because FlowRow, used for the chart legend, belongs to Compose's
 * experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun HotspotInsightsDividendPage(
    model: HotspotViewModel,
) {
    val context = LocalContext.current
    // Keyed on the context, so the resources helper is rebuilt only when the context instance
    // changes, not on every recomposition.
    val resources = remember(context) { BoleroResources(context) }

    // Keyed on the model, so the fetch runs when the page first enters composition and again only
    // if a different model instance is passed. Recompositions do not trigger it. The popup's
    // onReload callback also calls the same fetch.
    LaunchedEffect(key1 = model) {
        model.insightsController.fetchDividendEarnings()
    }

    val scrollState = rememberScrollState()
    // The combined state is recomputed on each composition and selects the branch below. In the
    // success case its data holds two parts, which are destructured further down.
    val dataState = zip(model.insightsState, model.insightsController.dividendEarningsState.value)

    // Computed once per composition and handed to both the chart and the legend, so the bar
    // colours and the legend swatches come from the same object.
    val colors = defaultChartColors()

    when (dataState) {
        is NetworkDataState.Loading -> {
            // The loading view fills the page and has the same 16dp outer padding as the error
            // view.
            loadingState(modifier = Modifier.fillMaxSize().padding(16.dp))
        }

        is NetworkDataState.Success -> {
            // Scrolling is applied before the padding, so the top and bottom padding scroll
            // together with the content.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(top = 24.dp, bottom = 48.dp)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Holds the value of the selected bar. It stays null until a bar is selected, and
                // while it is null the popup is drawn fully transparent. These remembered values
                // exist only inside the success branch and are discarded if the state leaves it.
                var currentSelectedPosition: Float? by remember { mutableStateOf(null) }
                // Set from the chart's onChartPositioned callback to the chart's measured width in
                // dp. It is the right-hand bound that keeps the popup inside the chart.
                var chartSize: Dp by remember { mutableStateOf(0.dp) }

                // The x coordinate in pixels passed by onBarSelected. The popup is centred on this
                // point.
                var popupAnchorX: Float by remember { mutableStateOf(0f) }
                // Despite its name, this holds the popup's own measured width, taken from the
                // PriceDisplay's onGloballyPositioned. It stays 0dp until the first layout, and
                // during that time the popup is kept invisible. It also serves as the popup's
                // minimum width, so the popup does not shrink below its last measured size.
                var chartWidth: Dp by remember { mutableStateOf(0.dp) }

                val (identityCardData, dividendData) = dataState.data

                Text(
                    modifier = Modifier.semantics { heading() },
                    text = stringResource(R.string.hotspot_insights_dividend_title),
                    style = BoleroTheme.typography.headline,
                )

                Spacer(modifier = Modifier.height(4.dp))

                // Without a timestamp, the caption is still shown, with an empty argument in place
                // of the date.
                val lastUpdatedDate = model.insightsController.lastUpdatedTimestamp.value?.let { timestamp -> DateFormatter.formatDateTime(timestamp) }
                Text(
                    text = stringResource(R.string.popup_liquidation_analysis_updated_at, lastUpdatedDate ?: ""),
                    style = BoleroTheme.typography.caption,
                )

                Spacer(modifier = Modifier.height(24.dp))

                // The whole chart section, including its title, legend and explanation, is skipped
                // when there are no rows. The identity card below is shown in either case.
                if (dividendData.rows.isNotEmpty()) {
                    Text(
                        modifier = Modifier.semantics { heading() },
                        text = stringResource(R.string.hotspot_insights_dividend_chart_title),
                        style = BoleroTheme.typography.title,
                    )

                    // The currency in the description comes from the first row only. If that
                    // currency is null, the description line and its spacer are omitted.
                    val targetCurrency = dividendData.rows.firstOrNull()?.currency
                    if (targetCurrency != null) {
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = stringResource(R.string.hotspot_insights_dividend_chart_description, targetCurrency),
                            style = BoleroTheme.typography.caption,
                        )
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(BoleroTheme.colors.cardBackground, shape = RoundedCornerShape(12.dp))
                            .padding(16.dp)
                    ) {
                        val density = LocalDensity.current

                        // Remembered without keys, so the row-to-entry mapping is built once while
                        // this block stays in composition. Each row becomes one entry with two
                        // values, and both values use the row's currency together with that
                        // value's own highlight flag.
                        val barChartEntry = remember {
                            dividendData.rows.map { row ->
                                BoleroBarChartEntry(
                                    value = row,
                                    xLabel = row.x,
                                    yValues = listOf(
                                        BoleroBarChartEntry.Value(row.firstValue, row.currency, row.firstHighlighted),
                                        BoleroBarChartEntry.Value(row.secondValue, row.currency, row.secondHighlighted),
                                    )
                                )
                            }
                        }

                        PriceDisplay(
                            modifier = Modifier
                                .alpha(if (chartWidth.value > 0 && currentSelectedPosition != null) 1f else 0f)
                                // Centers the popup on the selected bar while keeping it inside the chart.
                                .offset {
                                    // The popup width in pixels. Example: with a 300px chart and
                                    // an 80px popup, maxX is 220. An anchor of 150 gives 150 - 40
                                    // = 110. An anchor of 20 gives -20, which is clamped to 0. An
                                    // anchor of 290 gives 250, which is clamped to 220.
                                    // coerceAtLeast(0f) keeps maxX from going negative when the
                                    // popup is wider than the chart, because coerceIn throws if
                                    // its maximum is below its minimum.
                                    val popupWidthPx = chartWidth.toPx()
                                    val maxX = (chartSize.toPx() - popupWidthPx).coerceAtLeast(0f)
                                    IntOffset((popupAnchorX - popupWidthPx / 2).coerceIn(0f, maxX).roundToInt(), 0)
                                }
                                .onGloballyPositioned { coordinates ->
                                    chartWidth = with(density) { coordinates.size.width.toDp() }
                                }
                                .widthIn(min = chartWidth)
                                .background(BoleroTheme.colors.popupBackground, shape = CircleShape)
                                .padding(horizontal = 12.dp, vertical = 4.dp),
                            style = BoleroTheme.typography.price.small.regular,
                            price = { currentSelectedPosition },
                            onReload = { model.insightsController.fetchDividendEarnings() },
                            textColor = BoleroTheme.colors.textPrimary,
                        )

                        // The chart is 184dp tall with 32dp of padding above and below, and it is
                        // clipped so bars cannot draw outside it. Seven is the requested tick
                        // count passed to ChartHelper, and tick labels are formatted as amounts
                        // through the resources helper. The two callbacks feed chartSize,
                        // currentSelectedPosition and popupAnchorX, which the popup above reads.
                        BoleroBarChart(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(184.dp)
                                .clipToBounds(),
                            contentPadding = PaddingValues(top = 32.dp, bottom = 32.dp),
                            pricePoints = barChartEntry,
                            ticks = ChartHelper.barChartTicks(7, barChartEntry),
                            tickLabel = { tick -> resources.formatAmount(tick) },
                            entries = barChartEntry,
                            barLabel = { entry -> entry.xLabel.toInt().toString() },
                            colors = colors,
                            onChartPositioned = { coordinates ->
                                chartSize = with(density) { coordinates.size.width.toDp() }
                            },
                            onBarSelected = { _, value, x ->
                                currentSelectedPosition = value
                                popupAnchorX = x
                            },
                        )
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    // The legend wraps onto new lines when it does not fit, with 16dp between
                    // items and 8dp between lines.
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Absolute.spacedBy(16.dp),
                        verticalArrangement = Arrangement.Absolute.spacedBy(8.dp),
                    ) {
                        // Receives the same colors object as the chart, so the legend matches the
                        // bars.
                        ChartColorsLegendRow(colors)
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    Text(
                        text = stringResource(R.string.hotspot_insights_dividend_chart_expl),
                        style = BoleroTheme.typography.body,
                    )

                    Spacer(modifier = Modifier.height(32.dp))
                }

                // This section is rendered whenever the combined state is a success, whether or
                // not any dividend rows exist.
                Text(
                    modifier = Modifier.semantics { heading() },
                    text = stringResource(R.string.identity_card_section_title),
                    style = BoleroTheme.typography.title,
                )

                Spacer(modifier = Modifier.height(16.dp))

                // spacedBy puts 16dp between every pair of children, including the empty spacer
                // near the end.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The first two rows show a label, a description string and a value produced
                    // by IdentityCardValueFormatter from the identity card data and an index. Each
                    // row passes a different index.
                    BoleroLabelValue(
                        label = stringResource(R.string.identity_card_line_company_name_label),
                        value = stringResource(R.string.identity_card_line_company_name_description),
                        value2 = IdentityCardValueFormatter(identityCardData, 0),
                        orientation = Orientation.Horizontal,
                    )

                    BoleroLabelValue(
                        label = stringResource(R.string.identity_card_line_country_label),
                        value = stringResource(R.string.identity_card_line_country_description),
                        value2 = IdentityCardValueFormatter(identityCardData, 1),
                        orientation = Orientation.Horizontal,
                    )

                    // This is the same BoleroLabelValue function, called through its import alias.
                    // Here value2 is either null or a composable lambda.
                    BoleroLabelValueLayout(
                        label = stringResource(R.string.identity_card_line_dividend_label),
                        value2 = run {
                            val amount = identityCardData.dividend.value
                            val currency = identityCardData.dividendCurrency.value

                            // When either the dividend amount or its currency is missing, value2
                            // is null. Otherwise a lambda is passed that renders the amount with
                            // its currency.
                            if (amount == null || currency == null) null else {
                                { AmountValueText(amount = amount, currency = currency) }
                            }
                        },
                        orientation = Orientation.Horizontal,
                    )

                    // The frequency row is the only row whose formatter also receives the
                    // resources helper.
                    BoleroLabelValue(
                        label = stringResource(R.string.identity_card_line_frequency_label),
                        value2 = FrequencyLabelFormatter(resources, identityCardData, 0),
                        orientation = Orientation.Horizontal,
                    )

                    BoleroLabelValue(
                        label = stringResource(R.string.identity_card_line_next_payout_label),
                        value2 = IdentityCardValueFormatter(identityCardData, 2),
                        orientation = Orientation.Horizontal,
                    )

                    BoleroLabelValue(
                        label = stringResource(R.string.identity_card_line_ex_dividend_label),
                        value2 = IdentityCardValueFormatter(identityCardData, 3),
                        orientation = Orientation.Horizontal,
                    )

                    // Although it is 0dp tall, this spacer is still a child of the spacedBy
                    // column. The gap before the caption therefore becomes 16 + 0 + 16 = 32dp
                    // instead of 16dp.
                    Spacer(modifier = Modifier.height(0.dp))

                    // Hidden from accessibility services.
                    Text(
                        modifier = Modifier.clearAndSetSemantics {},
                        text = stringResource(R.string.popup_liquidation_analysis_chart_description),
                        style = BoleroTheme.typography.caption,
                    )
                }
            }
        }

        is NetworkDataState.Error -> {
            // The error view gets the error carried by the combined state, and it fills the page
            // with the same 16dp padding as the loading view.
            showErrorStateComponent(
                error = dataState.error,
                modifier = Modifier.fillMaxSize().padding(16.dp)
            )
        }
    }
}
