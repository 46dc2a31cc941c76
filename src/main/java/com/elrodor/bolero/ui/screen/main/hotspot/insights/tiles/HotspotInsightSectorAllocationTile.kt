/*
 * Shows the sector allocation insight tile. The tile asks the controller to fetch asset allocation
 * and animates between the controller's allocation states, showing a null state as loading.
 * SectorAllocationContent turns one sector allocation into at most five ranked categories plus a
 * remainder entry. It draws them as a progress bar beside a legend, or as a placeholder when the
 * list comes out empty.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.hotspot.HotspotAssetAllocationResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.container.placeholder
import com.elrodor.bolero.ui.component.common.legend.BoleroLegendItem as LegendItem
import com.elrodor.bolero.ui.component.common.progress.ProgressBarValue
import com.elrodor.bolero.ui.component.common.progress.drawProgressBar
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.tiles.InsightTileAnimatedContent
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.NavigateToInsightsAction
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsightsController
import com.elrodor.bolero.util.ext.applyIf
import com.elrodor.bolero.util.namelookup.TranslationNameLookup

@Composable
fun HotspotInsightSectorAllocationTile(
    modifier: Modifier,
    controls: ScreenControls,
    controller: HotspotInsightsController,
    insight: HotspotInsight,
    navigateToInsights: NavigateToInsightsAction
) {
    val context = LocalContext.current

    // Keyed on the controller, so the fetch runs once for each controller instance and runs again
    // only if a different controller is passed in.
    LaunchedEffect(controller) {
        controller.fetchAssetAllocation()
    }

    AnimatedContent(controller.assetAllocationState.value, label = "sector-allocation-content") {
        // Any state change, including the switch from null to loaded, is animated as new content.
        // The trailing lambda forwards to the navigation action.
        InsightTileAnimatedContent(it ?: NetworkDataState.Loading, modifier, insight, controls) { navigateToInsights() }
    }
}

@Composable
internal fun SectorAllocationContent(controls: ScreenControls, allocation: HotspotAssetAllocationResponse.SectorAllocation?) {
    // Created once per composition with no key, so later changes to controls.resources do not
    // rebuild the lookup.
    val nameLookup = remember {
        TranslationNameLookup(controls.resources, "hotspot.allocation.sector", true)
    }
    // Recomputed only when the allocation object changes, so the sorting and folding below do not
    // repeat on every recomposition.
    val allocationProgressLegend = remember(allocation) {
        // Categories from the three cyclicality groups are merged into one list, with absent
        // groups skipped, and ranked by value from highest to lowest.
        val sorted = listOfNotNull(
            allocation?.cyclical,
            allocation?.lightCyclical,
            allocation?.defensive
        ).flatMap { it.sortedCategories }.sortedByDescending { it.value }
        // With more than five categories, the top four are kept and the rest fold into one unnamed
        // category. For example, 30, 20, 15, 10, 8, 5 and 2 become 30, 20, 15, 10 and a
        // blank-named 15. Exactly five are kept unchanged.
        val categories = sorted.applyIf(sorted.size > 5) {
            take(4) + HotspotAssetAllocationResponse.Distribution.Category("", takeLast(size - 4).sumOf { it.value.toDouble() }.toFloat())
        }.toMutableList()

        // Build "others" category
        if (categories.isNotEmpty()) {
            // The values are treated as percentages. If the kept categories sum to 85, an "others"
            // entry of 15 is added. If they sum to 100 or more, nothing is added. An empty list
            // stays empty and leads to the placeholder.
            val others = 100f - categories.sumOf { it.value.toDouble() }.toFloat()
            if (others > 0f) {
                categories.add(
                    HotspotAssetAllocationResponse.Distribution.Category(
                        controls.resources.getString(R.string.others),
                        others
                    )
                )
            }
        }

        categories
    }

    if (allocationProgressLegend.isNotEmpty()) {
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each category is paired with its color. The bar and the legend both read from this
            // list, so their order matches.
            val progressBarItems = allocationProgressLegend.map { it to it.color }

            drawProgressBar(
                modifier = Modifier.size(92.dp),
                values = progressBarItems.filter { it.first.value > 0f }.map {
                    ProgressBarValue(
                        value = it.first.value,
                        color = it.second.value
                    )
                }
            )
            // The weight gives the legend whatever width remains after the 92dp bar and the 24dp
            // gap.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start
            ) {
                // Up to six entries can exist, four kept, one folded and one remainder, but only
                // the first five get a legend row. The bar still draws every positive one.
                progressBarItems.take(5).forEach { (category, color) ->
                    LegendItem(
                        modifier = Modifier.fillMaxHeight(),
                        indicatorColor = color,
                        itemContent = {
                            CategoryLegendItemContent(nameLookup, category)
                        }
                    )
                }
            }
        }
    } else {
        placeholder()
    }
}
