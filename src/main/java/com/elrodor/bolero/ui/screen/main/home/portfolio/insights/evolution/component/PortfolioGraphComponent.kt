/*
 * Composables that draw the portfolio evolution panel: a price header floating above the selected
 * chart point, the line chart or a loading, error or no-data placeholder, and a row of period
 * tabs. PortfolioGraphPanel holds three pieces of local state: the selection's x offset, the
 * header's top padding and the selected tab index. GraphContent writes the first two through chart
 * callbacks, and PriceHeader reads them back through lambdas. Chart data comes from
 * model.graphState; GraphContent sorts it by date and turns it into chart entries. The topPadding
 * value picks the layout: 2 overlays rounded tabs inside the chart, 1 puts full-width tabs under
 * it, and any other value shows no tabs.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.systemGestureExclusion
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioEvolutionResponse
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.charts.line.LineChart
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartColors
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartSizing
import com.elrodor.bolero.ui.component.common.charts.params.defaultChartColors
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.component.groups.tab.BoleroTabItem
import com.elrodor.bolero.ui.component.groups.tab.TabRow
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.PortfolioChartHelper
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.PortfolioEvolutionViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import kotlinx.collections.immutable.toImmutableList
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Shows the date and price of the selected chart entry in a pill centred over that point. Alpha
 * stays 0 until the header has been measured and a selection exists, so it keeps its layout space
 * and never jumps when it appears. A selected entry's data must be a
 * PortfolioEvolutionResponse.Value, or null, for the cast below to succeed.
 */
@Composable
fun PriceHeader(
    getSelectedValue: () -> BoleroLineChartEntry<*>?,
    selectionOffsetX: () -> Float,
    dateTopPadding: Dp,
    model: PortfolioEvolutionViewModel
) {
    val localDensity = LocalDensity.current

    // Starts at 0.dp, so the header stays invisible until the first layout pass has recorded a
    // width.
    var headerWidth by remember { mutableStateOf(0.dp) }
    Column(
        modifier = Modifier
            .alpha(if (headerWidth > 0.dp && getSelectedValue() != null) 1f else 0f)
            // Centers the header above the selected point
            .offset {
                // The lambda runs at placement, so offset changes move the header without
                // recomposing it. Example: selectionOffsetX 200px, headerWidth 80dp at density 2
                // (160px) gives x = 200 - 80 = 120px, which centres the header on the point; y
                // comes from the chart's header offset.
                IntOffset(
                    x = (selectionOffsetX() - headerWidth.toPx() / 2).roundToInt(),
                    y = dateTopPadding.roundToPx()
                )
            }
            // Only grows, so the header doesn't shrink while the selection moves
            .onGloballyPositioned {
                // Converts the measured pixel width to dp with the current density, so it can be
                // compared against headerWidth.
                val width = with(localDensity) { it.size.width.toDp() }
                if (width > headerWidth) {
                    headerWidth = width
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With no selection the date is null and the text below falls back to an empty string.
        val date = (getSelectedValue()?.data as PortfolioEvolutionResponse.Value?)?.let {
            DateFormatter.formatDate(it.date, false)
        }
        Text(
            modifier = Modifier.padding(4.dp),
            text = date ?: "",
            style = BoleroTheme.typography.body.small.copy(color = BoleroTheme.colors.textSecondary)
        )
        // The minimum width is the widest header seen so far, so the pill does not narrow when a
        // shorter price is selected.
        Box(
            modifier = Modifier
                .widthIn(min = headerWidth)
                .background(BoleroTheme.colors.accent, shape = CircleShape)
                .padding(
                    horizontal = 12.dp,
                    vertical = 4.dp
                ),
            contentAlignment = Alignment.Center
        ) {
            // Value and currency are passed as lambdas; the value is null when nothing is
            // selected.
            PriceDisplay(
                style = BoleroTheme.typography.price.medium.regular,
                value = { getSelectedValue()?.y },
                currency = { model.currency },
                color = BoleroTheme.colors.onAccent,
                decimalConfig = DecimalConfig.Price,
            )
        }
    }
}

/**
 * Builds chart entries from a successful response and shows the line chart, or a no-data
 * placeholder when there are fewer than two points. success.data must be a
 * PortfolioEvolutionResponse, because the cast below is unchecked.
 */
@Composable
fun GraphContent(
    success: NetworkDataState.Success<*>,
    wsc: WindowSizeClass,
    paddingValues: PaddingValues,
    topPadding: Int,
    model: PortfolioEvolutionViewModel,
    onDateTopPaddingChanged: (Float) -> Unit,
    onSelectionOffset: (Float) -> Unit,
    onSelectionChanged: (BoleroLineChartEntry<*>?) -> Unit,
) {
    val portfolio = (success.data as PortfolioEvolutionResponse).portfolio
    // Keyed on the portfolio list, so the sort only runs again when a new list arrives. A null
    // portfolio becomes an empty list, and items are sorted by ascending date.
    val sortedValues = remember(portfolio) {
        derivedStateOf {
            (success.data as PortfolioEvolutionResponse).portfolio.orEmpty().sortedBy { it.date }
        }
    }
    // Y values are each item's sum, in the same date order as sortedValues.
    val graphValues = remember(sortedValues.value) {
        derivedStateOf { sortedValues.value.map { it.sum } }
    }
    // zip pairs the sorted items and sums index by index. x is the item's date as a Float, and
    // data keeps the original item for PriceHeader and the label helpers.
    val entries = remember(sortedValues.value) {
        derivedStateOf {
            sortedValues.value
                .zip(graphValues.value) { value, y -> BoleroLineChartEntry(data = value, x = value.date.toFloat(), y = y) }
                .toImmutableList()
        }
    }
    val boleroResources = rememberBoleroResources()

    // X-axis labels depend on the window size class as well as the entries.
    val details = remember(entries.value) {
        derivedStateOf { PortfolioChartHelper.xAxisLabels(wsc, entries.value) }
    }

    val data = entries.value
    // At least two points are needed to draw a line; zero or one point falls through to the
    // placeholder.
    if (data.size > 1) {
        val graphPeriod = model.selectedPeriod
        LineChart(
            modifier = Modifier
                .fillMaxSize()
                .systemGestureExclusion(),
            paddingValues = paddingValues,
            data = data,
            details = details.value,
            headerBuilder = { value: Float -> boleroResources.formatAmount(value) },
            // No more labels than there are distinct date labels
            maxLabels = min(
                data.groupBy {
                    // Entries are grouped by their formatted date label. Example: 30 daily entries
                    // that format to 5 distinct labels, with labelCount returning 6, give
                    // maxLabels = min(5, 6) = 5.
                    PortfolioChartHelper.formatTimestamp(
                        data,
                        (it.data as PortfolioEvolutionResponse.Value).date,
                        graphPeriod
                    )
                }.size,
                PortfolioChartHelper.labelCount(
                    list = data,
                    period = graphPeriod,
                    orientation = topPadding
                )
            ),
            header = { index: Int ->
                model.calculateGraphValue(entries.value.getOrNull(index)?.y ?: graphValues.value.lastOrNull())
            },
            lineChartColors = defaultChartColors(),
            lineChartSizing = BoleroChartSizing(
                bottomInset = if (topPadding == 2) 48.dp else 0.dp
            ),
            useValueDrawBlock = true,
            useExtraBlockOnSelectedPoint = false,
            valueAt = { index: Int -> sortedValues.value.getOrNull(index) },
            onHeaderOffsetChanged = onDateTopPaddingChanged,
            onSelectionCallback = { entry: BoleroLineChartEntry<*>?, offset: Float ->
                onSelectionChanged(entry)
                onSelectionOffset(offset)
            }
        )
    } else {
        // Placeholder image with a centred no-data message on top, shown when there are too few
        // points.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.portfolio_graph_placeholder_light),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                modifier = Modifier
                    .fillMaxSize()
            )
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 56.dp)
                    .padding(bottom = 32.dp),
                style = BoleroTheme.typography.body.regular.copy(
                    color = BoleroTheme.colors.textSecondary,
                    textAlign = TextAlign.Center
                ),
                text = stringResource(R.string.screen_portfolio_evolution_section_graph_no_data)
            )
        }
    }
}

/**
 * Error placeholder whose retry button refetches the currently selected period with force = true.
 */
@Composable
fun ErrorContent(model: PortfolioEvolutionViewModel) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.portfolio_graph_placeholder_light),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
                .fillMaxSize()
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 56.dp)
                .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                style = BoleroTheme.typography.title.copy(
                    color = BoleroTheme.colors.textPrimary,
                    textAlign = TextAlign.Center
                ),
                text = stringResource(R.string.global_temporary_server_error_title)
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                style = BoleroTheme.typography.body.regular.copy(
                    color = BoleroTheme.colors.textSecondary,
                    textAlign = TextAlign.Center
                ),
                text = stringResource(R.string.global_temporary_server_error_details)
            )
            Spacer(modifier = Modifier.height(12.dp))
            BoleroButton(
                text = stringResource(R.string.action_retry),
                onClick = { model.fetchGraph(model.selectedPeriod, force = true) },
                type = BoleroButtonType.PRIMARY,
                fillWidth = true,
                isLoading = false
            )
        }
    }
}

/**
 * Loading skeleton anchored to the bottom: a 1dp divider and a placeholder block filling half the
 * height.
 */
@Composable
fun LoadingContent() {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(BoleroTheme.colors.divider)
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .placeholder(true)
                    .padding(bottom = 64.dp)
                    .fillMaxHeight(0.5f)
            )
        }
    }
}

/**
 * Rounded, clipped tab row with one tab per model.graphPeriods entry. A tap first updates the
 * panel's index, then reports the period at that index.
 */
@Composable
fun PeriodTabs(
    model: PortfolioEvolutionViewModel,
    selectedIndex: Int,
    onPeriodSelected: (GraphPeriod) -> Unit,
    updateIndex: (Int) -> Unit
) {
    TabRow(
        modifier = Modifier
            .fillMaxWidth()
            .clip(CircleShape),
        scrollable = false,
        rounded = true,
        showDivider = false,
        uppercase = false,
        tabs = model.graphPeriods.map { BoleroTabItem(label = stringResource(it.labelRes())) },
        selectedIndex = selectedIndex,
        onTabSelected = { index: Int ->
            updateIndex(index)
            onPeriodSelected(model.graphPeriods[index])
        },
        backgroundColor = BoleroTheme.colors.surface
    )
}

/**
 * Same tabs and selection handling as PeriodTabs, but with square edges, a full-width surface
 * background and 16dp horizontal padding.
 */
@Composable
fun PeriodTabsWithBackground(
    model: PortfolioEvolutionViewModel,
    selectedIndex: Int,
    onPeriodSelected: (GraphPeriod) -> Unit,
    updateIndex: (Int) -> Unit
) {
    TabRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(BoleroTheme.colors.surface),
        scrollable = false,
        rounded = false,
        showDivider = false,
        uppercase = false,
        tabs = model.graphPeriods.map { BoleroTabItem(label = stringResource(it.labelRes())) },
        selectedIndex = selectedIndex,
        onTabSelected = { index: Int ->
            updateIndex(index)
            onPeriodSelected(model.graphPeriods[index])
        },
        contentPadding = PaddingValues(horizontal = 16.dp)
    )
}

/**
 * Stacks the price header, the chart area and the tabs, and owns the state shared between them.
 * Selection changes go up through onSelectionChanged, and the caller passes the selected entry
 * back through graphSelection.
 */
@Composable
fun PortfolioGraphPanel(
    modifier: Modifier,
    controls: ScreenControls,
    graphSelection: () -> BoleroLineChartEntry<*>?,
    model: PortfolioEvolutionViewModel,
    topPadding: Int,
    onPeriodSelected: (GraphPeriod) -> Unit,
    onSelectionChanged: (BoleroLineChartEntry<*>?) -> Unit,
) {
    // Written by GraphContent's selection callback; PriceHeader reads it only inside its offset
    // lambda.
    var selectionOffsetX by remember { mutableFloatStateOf(0f) }
    // Top offset of the chart's header in dp; it sets the price header's vertical position.
    var dateTopPadding by remember { mutableStateOf(0.dp) }
    // Seeded once from the selected period's position, which is -1 if that period is not in
    // graphPeriods. Because remember has no key, only tab taps change it later, not changes to
    // model.selectedPeriod.
    var graphItemIndex by remember { mutableIntStateOf(model.graphPeriods.indexOf(model.selectedPeriod)) }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val density = LocalDensity.current
        // The selection is wrapped in lambdas so that reads happen where PriceHeader uses them.
        PriceHeader(
            getSelectedValue = { graphSelection() },
            selectionOffsetX = { selectionOffsetX },
            dateTopPadding = dateTopPadding,
            model = model
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // Layout 2 uses a smaller top inset of 36dp instead of 64dp; the bottom inset is 96dp
            // either way.
            val paddingValues: PaddingValues = if(topPadding == 2)  PaddingValues(
                top = 36.dp, bottom = 96.dp
            ) else  PaddingValues(
                top = 64.dp, bottom = 96.dp
            )
            // Reading graphState.value here recomposes the panel whenever the fetch state changes.
            when(val state = model.graphState.value) {
                is NetworkDataState.Success -> {
                    GraphContent(
                        success = state,
                        wsc = controls.windowSizeClass,
                        paddingValues = paddingValues,
                        topPadding = topPadding,
                        model = model,
                        onDateTopPaddingChanged = { dateTopPadding = with(density) { it.toDp() } },
                        onSelectionOffset = { selectionOffsetX = it },
                        onSelectionChanged = onSelectionChanged,
                    )
                }
                is NetworkDataState.Loading -> {
                    LoadingContent()
                }
                is NetworkDataState.Error -> {
                    ErrorContent(model)
                }
            }
            // Layout 2 overlays the rounded tabs at the bottom of the chart box, at 70% of its
            // width.
            if(topPadding == 2) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(vertical = 8.dp)
                        .fillMaxWidth(0.7f)
                ) {
                    PeriodTabs(
                        model = model,
                        selectedIndex = graphItemIndex,
                        onPeriodSelected = onPeriodSelected,
                        updateIndex = { graphItemIndex = it }
                    )
                }
            }
        }
        // Layout 1 puts the full-width tabs below the chart box, outside its weighted area.
        if(topPadding == 1) {
            PeriodTabsWithBackground(
                model = model,
                selectedIndex = graphItemIndex,
                onPeriodSelected = onPeriodSelected,
                updateIndex = { graphItemIndex = it }
            )
        }
    }
}
