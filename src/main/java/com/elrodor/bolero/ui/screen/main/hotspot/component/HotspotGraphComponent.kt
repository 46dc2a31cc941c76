package com.elrodor.bolero.ui.screen.main.hotspot.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors
import com.elrodor.bolero.ui.component.common.charts.line.LineChart
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry
import com.elrodor.bolero.ui.helper.ChartHelper
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.GraphState
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlinx.collections.immutable.ImmutableList

/**
 * The price chart of the hotspot for the selected period, with the period tabs below it. Picking a
 * period stores it in the view model and fetches that period's chart through onRefresh.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun HotspotGraphComponent(
    modifier: Modifier,
    screenControls: ScreenControls,
    onClearSelection: () -> Unit,
    graphState: GraphState,
    model: HotspotViewModel,
    orientation: Int,
    onRefresh: () -> Unit,
    onSelectedEntryChanged: (Any?) -> Unit,
) {
    Column(modifier = modifier) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.Center,
        ) {
            when (val state = model.chartState) {
                is NetworkDataState.Loading -> CircularProgressIndicator()
                is NetworkDataState.Error -> Text(
                    modifier = Modifier.clickable { onRefresh() },
                    text = stringResource(R.string.action_retry),
                    style = BoleroTheme.typography.body,
                )
                is NetworkDataState.Success -> {
                    // The rows as entries in time order (x is the row's index), with the axis
                    // ticks over their prices.
                    val entries = remember(state) { GraphDataSupplier(state, 1)() as ImmutableList<BoleroLineChartEntry<*>> }
                    val ticks = remember(entries) { ChartHelper.lineChartTicks(10, entries) }
                    LineChart(
                        modifier = Modifier.fillMaxSize(),
                        data = entries,
                        yIndicators = ticks,
                        yIndicatorMapper = { AmountFormatter.formatAmount(it, DecimalConfig.Price.Detailed) },
                        onPointSelected = { entry, _ ->
                            // A released selector clears the selection shown in the header.
                            if (entry == null) onClearSelection() else onSelectedEntryChanged(entry.data)
                        },
                    )
                }
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            model.graphPeriods.forEach { period ->
                Text(
                    modifier = Modifier.clickable {
                        if (model.selectedPeriod != period) {
                            model.selectedPeriod = period
                            onClearSelection()
                            onRefresh()
                        }
                    },
                    text = stringResource(period.shortLabel),
                    style = (if (model.selectedPeriod == period) BoleroTheme.typography.bodyNormalBold else BoleroTheme.typography.body).copy(color = BoleroHeaderColors.themeColors().titleColor),
                )
            }
        }
    }
}
