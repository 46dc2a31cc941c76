package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.lazy.LazyItemScope
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight
import com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles.HotspotInsightAnalystsTile
import com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles.HotspotInsightAssetAllocationTile
import com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles.HotspotInsightDividendTile
import com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles.HotspotInsightSectorAllocationTile
import com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles.HotspotInsightTechnicalAnalysisTile
import com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles.HotspotInsightTopPositionsTile
import com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles.HotspotInsightValuationTile
import com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles.HotspotInsightYieldTile
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * One insight tile of the snapping row, one page wide, as the insights block shows it; a tap opens
 * the insight. The row holds insights only, so anything else throws ClassCastException.
 */
@Composable
fun LazyItemScope.HotspotInsightItem(
    insight: Any?,
    viewModel: HotspotViewModel,
    controls: ScreenControls,
    summary: HotspotSummaryResponse,
) {
    val item = insight as HotspotInsight
    val modifier = Modifier.fillParentMaxWidth()
    val controller = viewModel.insightsController
    val navigateToInsights = NavigateToInsightsAction(controls, summary, item)
    when (item) {
        HotspotInsight.ANALYSTS -> HotspotInsightAnalystsTile(
            modifier = modifier, controller = controller, insight = item, navigateToInsights = navigateToInsights,
        )
        HotspotInsight.VALUATION -> HotspotInsightValuationTile(
            modifier = modifier, controller = controller, insight = item, action = navigateToInsights,
        )
        HotspotInsight.DIVIDEND -> HotspotInsightDividendTile(
            modifier = modifier, viewModel = viewModel, insight = item, navigateToInsights = navigateToInsights,
        )
        HotspotInsight.TECHNICAL_ANALYSIS -> HotspotInsightTechnicalAnalysisTile(
            modifier = modifier, controller = controller, insight = item, navigateToInsights = navigateToInsights,
        )
        HotspotInsight.SECTOR_ALLOCATION -> HotspotInsightSectorAllocationTile(
            modifier = modifier, controls = controls, controller = controller, insight = item, navigateToInsights = navigateToInsights,
        )
        HotspotInsight.ASSET_ALLOCATION -> HotspotInsightAssetAllocationTile(
            modifier = modifier, controls = controls, controller = controller, insight = item, navigateToInsights = navigateToInsights,
        )
        HotspotInsight.TOP_POSITIONS -> HotspotInsightTopPositionsTile(
            modifier = modifier, controls = controls, controller = controller, insight = item, navigateToInsights = navigateToInsights,
        )
        HotspotInsight.YIELD -> HotspotInsightYieldTile(
            modifier = modifier, controls = controls, controller = controller, insight = item, action = navigateToInsights,
        )
    }
}

/** The last page of the insights row: opens the personalisation of the instrument page. */
@Composable
fun LazyItemScope.HotspotPersonalizeItem(controls: ScreenControls, summary: HotspotSummaryResponse) {
    Box(
        modifier = Modifier.fillParentMaxWidth().fillMaxHeight(),
        contentAlignment = Alignment.Center,
    ) {
        BoleroAction(
            type = BoleroActionType.Text(stringResource(R.string.see_all)),
            color = BoleroTheme.colors.primary,
            onClick = { openPersonalizeHotspot(controls, summary) },
        )
    }
}
