/*
 * Shows a swipeable pager of insight pages for one security, identified by iwNotation, under a
 * header that animates the summary from HotspotViewModel's statistics state and offers watchlist
 * and alert actions. The pager is built only once insightsController's state is Success. Its page
 * count follows the loaded list, and it opens on the preselected insight when that insight is in
 * the list. Each change of the current page sends one analytics event chosen by the insight on
 * that page. The previous and next callbacks clamp the target page to the list bounds.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.layout.header.BoleroHeader
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors
import com.elrodor.bolero.ui.component.layout.header.hotspot.BoleroHotspotHeader
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.hotspot.AddItemToWatchlistSheetContent
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.add.AddItemToWatchlistSheet
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

@OptIn(ExperimentalFoundationApi::class, ExperimentalAnimationApi::class)
@Composable
fun HotspotInsightsScreen(
    controls: ScreenControls,
    screenModel: HotspotViewModel,
    watchlistsScreenModel: WatchlistsViewModel,
    iwNotation: String,
    preselectedInsight: HotspotInsight?,
) {
    // The scope is needed because scrollToPage is a suspend function, while the onClick callbacks
    // passed below are plain lambdas.
    val coroutineScope = rememberCoroutineScope()

    val contentDataState = screenModel.statisticsState
    // summaryResponse is null whenever the statistics state is not a success, and securityType is
    // derived from it for the analytics parameters sent later.
    val summaryResponse = contentDataState.asSuccess()?.data
    val securityType = SecurityType.fromValue(summaryResponse?.securityType)

    BoleroScaffold(
        topBar = {
            BoleroHeader(
                content = {
                    AnimatedContent(targetState = summaryResponse) {
                        BoleroHotspotHeader(data = it)
                    }
                }
            , menu = {
                BoleroAction(
                    type = BoleroActionType.Icon(R.drawable.ic_watchlist, R.string.watchlist),
                    color = BoleroHeaderColors.themeColors().iconTint,
                    onClick = {
                        controls.dialogController.showSheet(
                            skipPartiallyExpanded = true,
                            screen = AnalyticsScreen.TrackHotspotAddToWatchlistScreen(AnalyticsScreenParameters.ItemNameParameter(iwNotation)),
                            content = { AddItemToWatchlistSheet(iwNotation, it, controls, watchlistsScreenModel) },
                        )
                    },
                )
                BoleroAction(
                    type = BoleroActionType.Icon(R.drawable.icon_notification_on, R.string.description_add_alert_action),
                    color = BoleroHeaderColors.themeColors().iconTint,
                    onClick = {
                        controls.navController.navigate(MainDestination.CreateAlert(iwNotation, null))
                    }
                )
            })
        }
    ) {
        // While the insights state is anything other than Success, the scaffold body draws
        // nothing.
        val state = screenModel.insightsController.state.value
        if (state is NetworkDataState.Success) {
            val insightList = state.data
            // indexOf returns -1 when preselectedInsight is null or not in the list, and max turns
            // that into the first page. For example, with [VALUATION, ANALYSTS, DIVIDEND],
            // DIVIDEND opens page 2 and null opens page 0.
            val pagerState = rememberPagerState(initialPage = max(insightList.indexOf(preselectedInsight), 0)) { insightList.size }

            // Tracks the insight that is shown on the current page
            LaunchedEffect(pagerState.currentPage) {
                trackInsightScreen(insightList, pagerState, iwNotation, securityType, controls)
            }

            HotspotInsightsPageContent(
                pagerState = pagerState,
                insightList = insightList,
                iwNotation = iwNotation,
                viewModel = screenModel,
                screenControls = controls,
                padding = it,
                onPreviousClick = {
                    coroutineScope.launch {
                        // On page 0 this stays at 0 instead of going to -1. scrollToPage jumps
                        // without animation.
                        pagerState.scrollToPage(max(pagerState.currentPage - 1, 0))
                    }
                },
                onNextClick = {
                    coroutineScope.launch {
                        // The upper bound is the last index of the same loaded list. For example,
                        // with 3 insights on page 2, min(3, 2) keeps the pager on page 2.
                        pagerState.scrollToPage(min(pagerState.currentPage + 1, state.data.size - 1))
                    }
                },
            )
        }
    }
}

/**
 * Indexes insightList with the pager's current page, so the caller must keep that page inside the
 * list. Each insight sends its own screen event with a fixed name and the item-name parameter.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun trackInsightScreen(insightList: List<HotspotInsight>, pagerState: PagerState, query: String, securityType: SecurityType?, controls: ScreenControls) {
    // The when is used as a statement and only calls track, so the function returns nothing.
    when (insightList[pagerState.currentPage]) {
        // VALUATION, ANALYSTS, DIVIDEND and TECHNICAL_ANALYSIS send only the item name, under
        // names that begin with hotspot_share_insights_.
        HotspotInsight.VALUATION -> {
            controls.analyticsProvider.track(
                AnalyticsScreen.TrackHotspotShareInsightsValuationScreen(
                    "hotspot_share_insights_valuation",
                    arrayListOf<AnalyticsScreenParameters.ScreenParameters>(
                        AnalyticsScreenParameters.ItemNameParameter(query)
                    )
                )
            )
        }
        HotspotInsight.ANALYSTS -> {
            controls.analyticsProvider.track(
                AnalyticsScreen.TrackHotspotShareInsightsAnalystsScreen(
                    "hotspot_share_insights_analysts",
                    arrayListOf<AnalyticsScreenParameters.ScreenParameters>(
                        AnalyticsScreenParameters.ItemNameParameter(query)
                    )
                )
            )
        }
        HotspotInsight.DIVIDEND -> {
            controls.analyticsProvider.track(
                AnalyticsScreen.TrackHotspotShareInsightsDividendScreen(
                    "hotspot_share_insights_dividend",
                    arrayListOf<AnalyticsScreenParameters.ScreenParameters>(
                        AnalyticsScreenParameters.ItemNameParameter(query)
                    )
                )
            )
        }
        HotspotInsight.TECHNICAL_ANALYSIS -> {
            controls.analyticsProvider.track(
                AnalyticsScreen.TrackHotspotShareInsightsTechnicalAnalysisScreen(
                    "hotspot_share_insights_technical_analysis",
                    arrayListOf<AnalyticsScreenParameters.ScreenParameters>(
                        AnalyticsScreenParameters.ItemNameParameter(query)
                    )
                )
            )
        }
        // This branch and the three after it also send SecurityTypeParameter built from the
        // possibly null securityType, and their names begin with hotspot_insights_ without the
        // share segment.
        HotspotInsight.ASSET_ALLOCATION -> {
            controls.analyticsProvider.track(
                AnalyticsScreen.TrackHotspotInsightsAssetAllocationScreen(
                    "hotspot_insights_asset_allocation",
                    arrayListOf(
                        AnalyticsScreenParameters.ItemNameParameter(query),
                        AnalyticsScreenParameters.SecurityTypeParameter(securityType)
                    )
                )
            )
        }
        HotspotInsight.SECTOR_ALLOCATION -> {
            controls.analyticsProvider.track(
                AnalyticsScreen.TrackHotspotInsightsSectorAllocationScreen(
                    "hotspot_insights_sector_allocation",
                    arrayListOf(
                        AnalyticsScreenParameters.ItemNameParameter(query),
                        AnalyticsScreenParameters.SecurityTypeParameter(securityType)
                    )
                )
            )
        }
        // TOP_POSITIONS is reported under the top_holdings event name and type, not under a
        // positions name.
        HotspotInsight.TOP_POSITIONS -> {
            controls.analyticsProvider.track(
                AnalyticsScreen.TrackHotspotInsightsTopHoldingsScreen(
                    "hotspot_insights_top_holdings",
                    arrayListOf(
                        AnalyticsScreenParameters.ItemNameParameter(query),
                        AnalyticsScreenParameters.SecurityTypeParameter(securityType)
                    )
                )
            )
        }
        // YIELD follows the same four-branch pattern, with both the item name and the security
        // type.
        HotspotInsight.YIELD -> {
            controls.analyticsProvider.track(
                AnalyticsScreen.TrackHotspotInsightsYieldScreen(
                    "hotspot_insights_yield",
                    arrayListOf(
                        AnalyticsScreenParameters.ItemNameParameter(query),
                        AnalyticsScreenParameters.SecurityTypeParameter(securityType)
                    )
                )
            )
        }
    }
}
