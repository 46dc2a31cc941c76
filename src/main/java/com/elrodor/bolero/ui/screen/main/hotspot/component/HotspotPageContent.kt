/*
 * Picks the hotspot page composable for a page index and passes it the shared view model. Index 0
 * shows the graph, 1 the content details, and 2 to 5 show the analysts, asset allocation, dividend
 * and technical analysis insights in that order. The same view model instance reaches every page.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component

import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.HotspotContentDetailsComponent
import com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.HotspotInsightsAnalystsPage
import com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.HotspotInsightsAssetAllocationPage
import com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.HotspotInsightsDividendPage
import com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.HotspotInsightsTechnicalAnalysisPage
import com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.HotspotInsightsTopPositionsPage

@Composable
fun HotspotPageContent(
    hotspotViewModel: HotspotViewModel,
    page: Int,
) {
    when (page) {
        0 -> {
            HotspotGraphComponent(hotspotViewModel)
        }
        1 -> {
            HotspotContentDetailsComponent(hotspotViewModel)
        }
        2 -> {
            HotspotInsightsAnalystsPage(hotspotViewModel)
        }
        3 -> {
            HotspotInsightsAssetAllocationPage(hotspotViewModel)
        }
        4 -> {
            HotspotInsightsDividendPage(hotspotViewModel)
        }
        5 -> {
            HotspotInsightsTechnicalAnalysisPage(hotspotViewModel)
        }
        else -> {
            // Reached for 6 and for every index outside 0..5, so -1 or 42 also render the top
            // positions page rather than nothing.
            HotspotInsightsTopPositionsPage(hotspotViewModel)
        }
    }
}
