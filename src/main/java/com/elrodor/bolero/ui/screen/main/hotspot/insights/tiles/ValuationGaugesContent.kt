/*
 * Shows two valuation gauges side by side, fed by a pair of HotspotValuationResponse values.
 * ValuationGaugesContent branches on the network state: an error draws a placeholder, loading
 * draws nothing, and a success lays the pair out in two gauges split by a vertical divider. Each
 * gauge takes its value, min and max straight from its response.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.hotspot.HotspotValuationResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.Orientation
import com.elrodor.bolero.ui.component.common.charts.gauge.BoleroGaugeChart
import com.elrodor.bolero.ui.component.common.container.placeholder
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider

@Composable
fun ColumnScope.ValuationGaugesContent(
    dataState: NetworkDataState<Pair<HotspotValuationResponse, HotspotValuationResponse>>,
    resources: BoleroResources,
) {
    // Loading emits no UI, so no space is held for the gauges until data or an error arrives.
    when (dataState) {
        is NetworkDataState.Error -> placeholder()
        is NetworkDataState.Loading -> {}
        is NetworkDataState.Success -> {
            // Pair order matters: first feeds the left gauge, described by pe_gauge_info, with
            // semantics index 0. Second feeds the right one, described by dcf_gauge_info, with
            // index 1.
            val (first, second) = dataState.data
            // The row fills the available space with 16 dp at the sides and below, centring its
            // children vertically 8 dp apart.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) on both gauges splits the width left after the divider and gaps
                // evenly. The width modifier caps the gauge drawing at 132 dp and wraps it to its
                // content inside that share.
                BoleroGaugeChart(
                    modifier = Modifier
                        .weight(1f)
                        .semantics(properties = ValuationSemantics(first, resources, 0)),
                    width = Modifier
                        .weight(1f)
                        .widthIn(max = 132.dp)
                        .wrapContentSize(),
                    data = first.value,
                    min = first.min,
                    max = first.max,
                    showLabels = false,
                    description = stringResource(R.string.pe_gauge_info),
                )

                // A fixed 66 dp vertical line separates the two gauges.
                BoleroDivider(
                    modifier = Modifier.height(66.dp),
                    orientation = Orientation.VERTICAL,
                )

                BoleroGaugeChart(
                    modifier = Modifier
                        .weight(1f)
                        .semantics(properties = ValuationSemantics(second, resources, 1)),
                    width = Modifier
                        .weight(1f)
                        .widthIn(max = 132.dp)
                        .wrapContentSize(),
                    data = second.value,
                    min = second.min,
                    max = second.max,
                    showLabels = false,
                    description = stringResource(R.string.dcf_gauge_info),
                )
            }
        }
    }
}
