/*
 * Shows the portfolio insight carousel based on the insights state held by the view model's
 * insightsController. An error shows a fixed-height error block. A non-empty success shows a
 * snapping horizontal row of tiles with a page indicator below. The caller owns the LazyListState,
 * and passing it to both the row and the indicator keeps the indicator in step with the scroll
 * position.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.pager.lazyPagerIndicator
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsight
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.tiles.PortfolioInsightAssetAllocationTile
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.tiles.PortfolioInsightEvolutionTile
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.tiles.PortfolioInsightHeatmapTile

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PortfolioPagerComponent(
    controls: ScreenControls,
    viewModel: PortfolioViewModel,
    pagerState: LazyListState,
) {
    // The branch comes from the current value of insightsState; Loading emits nothing, so no space
    // is reserved while insights load.
    when (val state = viewModel.insightsController.insightsState.value) {
        is NetworkDataState.Loading -> {}

        is NetworkDataState.Error -> showErrorStateComponent(
            error = state.error,
            modifier = Modifier
                .fillMaxWidth()
                .height(192.dp),
        )

        is NetworkDataState.Success -> {
            // A successful but empty list emits nothing at all, not even the indicator or spacers,
            // so the section collapses.
            if (state.data.isNotEmpty()) {
                // The snap fling behaviour built from the same pagerState makes a fling settle on
                // an item boundary, so the row acts like a pager; the opt-in at the top covers
                // this experimental API.
                LazyRow(
                    state = pagerState,
                    contentPadding = PaddingValues(
                        start = 16.dp,
                        end = 40.dp,
                    ),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    flingBehavior = rememberSnapFlingBehavior(pagerState)
                ) {
                    // One item per insight in list order; a PortfolioInsightsClick listener is
                    // built for every item, though only the heatmap and asset allocation tiles
                    // call it.
                    items(state.data) { insight ->
                        val clickListener = PortfolioInsightsClick(
                            controls, insight,
                        )
                        // Each tile gets the shared insightsController and its own insight as
                        // type, and fillParentMaxWidth sizes it to the row's width.
                        when (insight) {
                            PortfolioInsight.EVOLUTION -> {
                                // The evolution tile's click goes through PortfolioGraphClick
                                // rather than the per-insight listener.
                                PortfolioInsightEvolutionTile(
                                    modifier = Modifier.fillParentMaxWidth(),
                                    controller = viewModel.insightsController,
                                    type = insight,
                                    onClick = { PortfolioGraphClick(controls).invoke() },
                                )
                            }

                            PortfolioInsight.HEATMAP -> {
                                PortfolioInsightHeatmapTile(
                                    modifier = Modifier.fillParentMaxWidth(),
                                    controller = viewModel.insightsController,
                                    type = insight,
                                    onClick = { clickListener.invoke() },
                                )
                            }

                            PortfolioInsight.ASSET_ALLOCATION -> {
                                PortfolioInsightAssetAllocationTile(
                                    modifier = Modifier.fillParentMaxWidth(),
                                    controller = viewModel.insightsController,
                                    type = insight,
                                    onClick = { clickListener.invoke() },
                                )
                            }
                        }
                    }
                }
                // The row, spacers and indicator are emitted as siblings into the caller's layout,
                // so the parent decides how they stack.
                Spacer(modifier = Modifier.height(16.dp))
                // pages equals the row's item count, giving one indicator entry per tile.
                lazyPagerIndicator(
                    modifier = Modifier
                        .fillMaxWidth(),
                    pagerState = pagerState,
                    pages = state.data.size,
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}
