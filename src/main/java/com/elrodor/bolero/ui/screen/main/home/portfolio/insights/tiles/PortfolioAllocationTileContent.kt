/*
 * Fills the asset allocation insight tile from the controller's assetAllocationState and treats a
 * null value as Loading. An error or an empty row list shows the empty-state tile. Otherwise up to
 * five allocations are paired with chart colors by index. That single paired list drives both a
 * vertical progress bar, where each segment is the allocation's share of totalValue, and a legend
 * column of label and percentage. Because both use the same list, segment colors and order match
 * the legend entries.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.insights.tiles

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioAssetAllocationResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.container.BoleroInsightTileEmptyState
import com.elrodor.bolero.ui.component.common.legend.LegendItem
import com.elrodor.bolero.ui.component.common.progress.ProgressBarValue
import com.elrodor.bolero.ui.component.common.progress.drawProgressBar
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsightsController
import com.elrodor.bolero.util.ChartColorUtil
import com.elrodor.bolero.util.ext.percentOf

@Composable
fun ColumnScope.PortfolioAllocationTileContent(
    insightsController: PortfolioInsightsController,
) {
    // A null value counts as Loading, so nothing is drawn in the tile until the controller
    // publishes a result.
    when (val controllerState = insightsController.assetAllocationState.value ?: NetworkDataState.Loading) {
        is NetworkDataState.Error -> BoleroInsightTileEmptyState()
        is NetworkDataState.Loading -> Unit
        is NetworkDataState.Success -> {
            val allocations = controllerState.data.rows.value

            // An empty rows list ends in the same empty state as an error, so the bar and legend
            // are never drawn without entries.
            if (allocations.isNotEmpty()) {
                // At most five allocations are shown, each with its own chart color
                val allocationColorList = allocations
                    .take(5)
                    .mapIndexed { index, allocation ->
                        allocation to Color(ChartColorUtil.getChartColor(index, currentComposer).toULong())
                    }
                // Each segment value is the allocation's actualValue converted to Float and passed
                // through percentOf against totalValue. Only the first five allocations appear
                // here.
                val progressBarValues = allocationColorList
                    .map { (allocation, color) ->
                        ProgressBarValue(
                            allocation.actualValue.value
                                .toFloat()
                                .percentOf(controllerState.data.totalValue),
                            color,
                        )
                    }

                // The bar sits left of the legend. The legend column takes the rest of the width
                // through weight(1f), with 24dp between them.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The bar has a fixed 92dp height whatever the number of segments.
                    drawProgressBar(
                        modifier = Modifier.height(92.dp),
                        values = progressBarValues,
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // This walks the same list as the bar, so the n-th legend entry has the
                        // n-th segment's color.
                        allocationColorList.forEach { (allocation, color) ->
                            val allocationLabel = SecurityType.fromValue(allocation.type)?.labelRes?.let { stringResource(it) } ?: ""
                            // The percentage is computed the same way as the bar segment value, so
                            // the legend text matches the segment size.
                            val allocationPercentage = AmountFormatter.formatPercentage(
                                allocation.actualValue.value
                                    .toFloat()
                                    .percentOf(controllerState.data.totalValue),
                                false
                            )
                            // Merged semantics make a screen reader announce the security type
                            // label as the description and the percentage as the state. When the
                            // type is not recognised, the label falls back to an empty string.
                            LegendItem(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .semantics(mergeDescendants = true) {
                                        contentDescription = allocationLabel
                                        stateDescription = allocationPercentage
                                    },
                                color = color,
                                content = {
                                    with(LegendItemContent(
                                        title = allocationLabel,
                                        value = allocationPercentage,
                                    )) { invoke() }
                                },
                            )
                        }
                    }
                }
            } else {
                // This covers a successful response that has no allocation rows.
                BoleroInsightTileEmptyState()
            }
        }
    }
}
