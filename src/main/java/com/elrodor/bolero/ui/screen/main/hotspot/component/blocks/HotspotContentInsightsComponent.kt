/*
 * Builds the "your insights" carousel on the hotspot screen. A launched effect asks the view
 * model's insights controller to load with the screen controls and summary, and the composable
 * then switches on that controller's state. Loading draws nothing. Error draws a fixed-size error
 * block. A non-empty success draws a title with a "see all" action, a horizontally scrolling row
 * of one tile per insight, and a page indicator that shares the row's list state. The "see all"
 * action calls openPersonalizeHotspot, which picks the ETF or shares tab of the personalize screen
 * from the summary's security type.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.pager.lazyPagerIndicator
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.groups.title.BoleroTitleGroup
import com.elrodor.bolero.ui.component.groups.title.TitleGroupAction
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination.Settings.Personalize.Hotspot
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
import com.elrodor.bolero.ui.screen.main.settings.personalize.hotspot.PersonalizeHotspotTab
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Declared on ColumnScope so its children are laid out in the caller's column, which also lets the
 * indicator use Modifier.align to centre itself horizontally.
 */
@Composable
fun ColumnScope.HotspotContentInsightsComponent(
    summary: HotspotSummaryResponse,
    controls: ScreenControls,
    viewModel: HotspotViewModel,
    userScrollEnabled: Boolean
) {

    // One remembered list state is shared by the LazyRow and lazyPagerIndicator, so the indicator
    // follows the row's scroll position and survives recomposition.
    val pagerState = rememberLazyListState()

    // Keyed only on the view model, so load runs once per view model instance; a new summary or
    // new controls with the same view model do not reload.
    LaunchedEffect(viewModel) {
        viewModel.insightsController.load(
            controls = controls,
            summary = summary
        )
    }
    // The Loading branch emits nothing, so the section takes no height until loading finishes.
    when (val state = viewModel.insightsController.state.value) {
        is NetworkDataState.Loading -> {
        }

        is NetworkDataState.Error -> {
            // The error block spans the full width at a fixed 192dp height, followed by the same
            // 32dp bottom gap that the success branch uses.
            showErrorStateComponent(
                error = state.error,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(192.dp)
            )
            Spacer(Modifier.height(32.dp))
        }

        is NetworkDataState.Success -> {
            // A successful but empty list draws nothing at all: no title, no row and no indicator.
            if (state.data.isNotEmpty()) {
                // The title's "see all" action leaves the tiles and goes to the personalize screen
                // through openPersonalizeHotspot.
                BoleroTitleGroup(
                    Modifier.padding(horizontal = 16.dp),
                    title = stringResource(R.string.your_insights),
                    style = BoleroTheme.typography.titleStyle,
                    action = TitleGroupAction(
                        label = stringResource(R.string.see_all),
                        onClick = {
                            openPersonalizeHotspot(controls, summary)
                        }
                    )
                )
                // This 16dp gap separates the title from the tile row.
                Spacer(Modifier.height(16.dp))
                // The tiles ignore the user's font scale
                CompositionLocalProvider(
                    LocalDensity provides Density(
                        density = LocalDensity.current.density,
                        fontScale = 1f
                    )
                ) {
                    // Only the tiles inside the density override ignore font scale; the title and
                    // indicator outside it still follow the user's setting. userScrollEnabled lets
                    // the caller stop the user from swiping the row.
                    LazyRow(
                        state = pagerState,
                        userScrollEnabled = userScrollEnabled
                    ) {
                        // Items are keyed by the insight's name, and lazy lists reject duplicate
                        // keys, so each insight may appear at most once in the data.
                        items(
                            items = state.data,
                            key = { insight -> insight.name }
                        ) { item ->
                            val currencyTileContent = NavigateToInsightsAction(
                                controls,
                                summary,
                                item
                            )
                            // Every tile gets fillParentMaxWidth, so each tile fills the row's
                            // width and acts as one page for the indicator. Each tile also
                            // receives the navigation action built above for its own insight.
                            when (item) {
                                HotspotInsight.ANALYSTS -> {
                                    // The analysts tile reads its data from the insights
                                    // controller and takes the action as navigateToInsights.
                                    HotspotInsightAnalystsTile(
                                        modifier = Modifier.fillParentMaxWidth(),
                                        controller = viewModel.insightsController,
                                        insight = item,
                                        navigateToInsights = currencyTileContent
                                    )
                                }

                                HotspotInsight.VALUATION -> {
                                    // The valuation tile takes the same action under the parameter
                                    // name action rather than navigateToInsights.
                                    HotspotInsightValuationTile(
                                        modifier = Modifier.fillParentMaxWidth(),
                                        controller = viewModel.insightsController,
                                        insight = item,
                                        action = currencyTileContent
                                    )
                                }

                                HotspotInsight.DIVIDEND -> {
                                    // The dividend tile takes the whole view model instead of the
                                    // insights controller, unlike the other tiles.
                                    HotspotInsightDividendTile(
                                        modifier = Modifier.fillParentMaxWidth(),
                                        viewModel = viewModel,
                                        insight = item,
                                        navigateToInsights = currencyTileContent
                                    )
                                }

                                HotspotInsight.TECHNICAL_ANALYSIS -> {
                                    // The technical analysis tile, like the analysts tile, gets
                                    // the controller but not the screen controls.
                                    HotspotInsightTechnicalAnalysisTile(
                                        modifier = Modifier.fillParentMaxWidth(),
                                        controller = viewModel.insightsController,
                                        insight = item,
                                        navigateToInsights = currencyTileContent
                                    )
                                }

                                HotspotInsight.SECTOR_ALLOCATION -> {
                                    // Sector allocation, asset allocation, top positions and yield
                                    // also receive the screen controls, in addition to the
                                    // controller.
                                    HotspotInsightSectorAllocationTile(
                                        modifier = Modifier.fillParentMaxWidth(),
                                        controls = controls,
                                        controller = viewModel.insightsController,
                                        insight = item,
                                        navigateToInsights = currencyTileContent
                                    )
                                }

                                HotspotInsight.ASSET_ALLOCATION -> {
                                    HotspotInsightAssetAllocationTile(
                                        modifier = Modifier.fillParentMaxWidth(),
                                        controls = controls,
                                        controller = viewModel.insightsController,
                                        insight = item,
                                        navigateToInsights = currencyTileContent
                                    )
                                }

                                HotspotInsight.TOP_POSITIONS -> {
                                    HotspotInsightTopPositionsTile(
                                        modifier = Modifier.fillParentMaxWidth(),
                                        controls = controls,
                                        controller = viewModel.insightsController,
                                        insight = item,
                                        navigateToInsights = currencyTileContent
                                    )
                                }

                                HotspotInsight.YIELD -> {
                                    // The yield tile, like the valuation tile, receives its
                                    // navigation action as action.
                                    HotspotInsightYieldTile(
                                        modifier = Modifier.fillParentMaxWidth(),
                                        controls = controls,
                                        controller = viewModel.insightsController,
                                        insight = item,
                                        action = currencyTileContent
                                    )
                                }
                            }
                        }
                    }
                }
                Spacer(Modifier.height(16.dp))
                // pages equals the number of insights because each item renders exactly one
                // full-width tile. For example, three insights give three indicator pages.
                lazyPagerIndicator(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    pagerState = pagerState,
                    pages = state.data.size
                )
                // This 32dp gap matches the spacing below the error block.
                Spacer(Modifier.height(32.dp))
            }
        }
    }
}

/**
 * Function that opens the screen to control the layout on Hotspot based on the security type
 * (Share or ETF).
 */
fun openPersonalizeHotspot(controls: ScreenControls, summary: HotspotSummaryResponse) {
    // Personal hotspot screens
    val screen = when (summary.parsedSecurityType()) {
        // Only ETF maps to the ETFS tab. Every other parsed type, shares included, falls through
        // to the SHARES tab.
        SecurityType.ETF -> Hotspot(PersonalizeHotspotTab.ETFS.route())
        else -> Hotspot(PersonalizeHotspotTab.SHARES.route())
    }

    // The chosen personalize destination is pushed onto the screen's nav controller.
    controls.navController.navigate(screen)
}
