package com.elrodor.bolero.ui.screen.main.hotspot.insights

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.dialog.BoleroDialogController
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.layout.stickybottom.BoleroStickyBottom
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.HotspotInsightsAnalystsPage
import com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.HotspotInsightsAssetAllocationPage
import com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.HotspotInsightsDividendPage
import com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.HotspotInsightsSectorAllocationPage
import com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.HotspotInsightsTechnicalAnalysisPage
import com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.HotspotInsightsTopPositionsPage
import com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.HotspotInsightsValuationPage
import com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.HotspotInsightsYieldPage
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.elrodor.bolero.ui.component.common.button.BoleroAction as ThemedAction
import com.elrodor.bolero.ui.component.common.pager.pagerIndicator as themedPagerIndicator
import com.elrodor.bolero.ui.component.layout.header.hotspot.BoleroHotspotHeader as SummaryHeader

/** The page of one insight, picked by its kind; each page loads its own data from the controller. */
@Composable
internal fun HotspotInsightPage(
    insight: HotspotInsight,
    viewModel: HotspotViewModel,
    screenControls: ScreenControls,
) {
    when (insight) {
        HotspotInsight.ANALYSTS -> HotspotInsightsAnalystsPage(viewModel)
        HotspotInsight.VALUATION -> HotspotInsightsValuationPage(screenControls, viewModel)
        HotspotInsight.DIVIDEND -> HotspotInsightsDividendPage(viewModel)
        HotspotInsight.TECHNICAL_ANALYSIS -> HotspotInsightsTechnicalAnalysisPage(viewModel)
        HotspotInsight.SECTOR_ALLOCATION -> HotspotInsightsSectorAllocationPage(screenControls, viewModel)
        HotspotInsight.ASSET_ALLOCATION -> HotspotInsightsAssetAllocationPage(viewModel)
        HotspotInsight.TOP_POSITIONS -> HotspotInsightsTopPositionsPage(viewModel)
        HotspotInsight.YIELD -> HotspotInsightsYieldPage(screenControls, viewModel)
    }
}

/**
 * The insights pager of [HotspotInsightsScreen] inside the scaffold padding: one page per insight
 * of [insightList] on the given [pagerState], and the previous/next row with the page indicator in
 * the sticky bottom, whose arrows run [onPreviousClick] and [onNextClick].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun HotspotInsightsPageContent(
    pagerState: PagerState,
    insightList: List<HotspotInsight>,
    iwNotation: String,
    viewModel: HotspotViewModel,
    screenControls: ScreenControls,
    padding: PaddingValues,
    onPreviousClick: () -> Unit,
    onNextClick: () -> Unit,
) {
    Column(modifier = Modifier.padding(padding).fillMaxSize()) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth().weight(1f),
            key = { page -> "$iwNotation-${insightList.getOrNull(page)?.name}" },
        ) { pageIndex ->
            val insight = insightList.getOrNull(pageIndex) ?: return@HorizontalPager
            HotspotInsightPage(insight = insight, viewModel = viewModel, screenControls = screenControls)
        }
        BoleroStickyBottom(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Same fading arrows as PagerNavigationContent: hidden on the first and last page.
                val backAlpha by animateFloatAsState(if (pagerState.currentPage == 0) 0f else 1f, label = "alpha")
                BoleroAction(
                    modifier = Modifier.alpha(backAlpha),
                    type = BoleroActionType.Icon(R.drawable.ic_arrow_back, R.string.common_contentdescription_previous),
                    onClick = onPreviousClick,
                    backgroundColor = BoleroTheme.colors.actionBackground,
                )
                themedPagerIndicator(Modifier, pagerState, insightList.size)
                val forwardAlpha by animateFloatAsState(
                    if (pagerState.currentPage == insightList.size - 1) 0f else 1f,
                    label = "alpha",
                )
                BoleroAction(
                    modifier = Modifier.alpha(forwardAlpha),
                    type = BoleroActionType.Icon(R.drawable.ic_arrow_forward, R.string.common_contentdescription_next),
                    onClick = onNextClick,
                    backgroundColor = BoleroTheme.colors.actionBackground,
                )
            }
        }
    }
}

/**
 * Reports the insight now shown to analytics, as the screen's page tracking does: the share
 * insights with the item name, the fund insights also with the security type.
 */
internal fun ScreenControls.updateControls(title: String, securityType: SecurityType?, insight: HotspotInsight) {
    val item = AnalyticsScreenParameters.ItemNameParameter(title)
    val withType: List<AnalyticsScreenParameters.ScreenParameters> =
        listOf(item, AnalyticsScreenParameters.SecurityTypeParameter(securityType))
    val itemOnly: List<AnalyticsScreenParameters.ScreenParameters> = listOf(item)
    val screen = when (insight) {
        HotspotInsight.VALUATION -> AnalyticsScreen.TrackHotspotShareInsightsValuationScreen("hotspot_share_insights_valuation", itemOnly)
        HotspotInsight.ANALYSTS -> AnalyticsScreen.TrackHotspotShareInsightsAnalystsScreen("hotspot_share_insights_analysts", itemOnly)
        HotspotInsight.DIVIDEND -> AnalyticsScreen.TrackHotspotShareInsightsDividendScreen("hotspot_share_insights_dividend", itemOnly)
        HotspotInsight.TECHNICAL_ANALYSIS ->
            AnalyticsScreen.TrackHotspotShareInsightsTechnicalAnalysisScreen("hotspot_share_insights_technical_analysis", itemOnly)
        HotspotInsight.ASSET_ALLOCATION ->
            AnalyticsScreen.TrackHotspotInsightsAssetAllocationScreen("hotspot_insights_asset_allocation", withType)
        HotspotInsight.SECTOR_ALLOCATION ->
            AnalyticsScreen.TrackHotspotInsightsSectorAllocationScreen("hotspot_insights_sector_allocation", withType)
        HotspotInsight.TOP_POSITIONS -> AnalyticsScreen.TrackHotspotInsightsTopHoldingsScreen("hotspot_insights_top_holdings", withType)
        HotspotInsight.YIELD -> AnalyticsScreen.TrackHotspotInsightsYieldScreen("hotspot_insights_yield", withType)
    }
    analyticsProvider.track(screen)
}

/**
 * Shows a bottom sheet tracked as [screen]; [skipPartiallyExpanded] opens it fully expanded
 * rather than half way, as the low-density form of the controller does.
 */
internal fun BoleroDialogController.showSheet(
    skipPartiallyExpanded: Boolean,
    screen: AnalyticsScreen?,
    content: @Composable ColumnScope.(BoleroComposeSheet) -> Unit,
) = showSheet(expandedOnLowDensity = skipPartiallyExpanded, screen = screen, content = content)
