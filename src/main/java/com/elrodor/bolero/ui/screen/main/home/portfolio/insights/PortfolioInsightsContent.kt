/*
 * Renders the body of the insights screen from the view model's filtered insights state. It shows
 * a loading indicator while loading, an error component on failure, and on success a horizontal
 * pager of insight pages with a page indicator below it. The pager opens on the page of the
 * insight passed in. Each time the success branch runs, it writes the current page and the loaded
 * list into the mutable state holders passed in, so code holding them can see which insight is
 * showing. The content of each page is delegated to PortfolioInsightsPagerContent.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.insights

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog.StateSuccessValueSupplier
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * pageIndex and insights are outputs written by this composable rather than read by it. scope is
 * used only by the page indicator.
 */
class PortfolioInsightsContent(
    val viewModel: PortfolioViewModel,
    val insight: PortfolioInsight,
    val scope: CoroutineScope,
    val pageIndex: MutableIntState,
    val insights: MutableState<List<PortfolioInsight>?>,
    val controls: ScreenControls,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        // The centred alignment places the loading and error states within the padded area.
        Box(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Only the success branch builds the pager, so pageIndex and insights are left
            // unchanged while loading or after an error.
            when (val dataState = viewModel.insightsController.filteredInsightsState.value) {
                is NetworkDataState.Loading -> loadingState(Modifier.fillMaxSize().padding(16.dp))
                is NetworkDataState.Error -> showErrorStateComponent(
                    dataState.error,
                    Modifier.fillMaxSize().padding(16.dp)
                )
                is NetworkDataState.Success -> {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // indexOf returns -1 when the insight is absent, and coerceAtLeast turns
                        // that into page 0. For example, with [HEATMAP, ASSET_ALLOCATION] and
                        // ASSET_ALLOCATION the pager starts at 1, and with a missing insight it
                        // starts at 0.
                        val initialPage = (dataState.data.indexOf(insight) ?: 0).coerceAtLeast(0)

                        // The page count supplier is remembered with dataState as its key, so a
                        // new success state yields a new supplier. If the supplier does not
                        // implement () -> Int, the cast throws.
                        val pagerState = rememberPagerState(
                            initialPage = initialPage,
                            pageCount = remember(dataState) { StateSuccessValueSupplier(dataState, 10) } as () -> Int
                        )

                        // These values are reassigned on every run of this branch, so the holders
                        // track the pager's current page and the list that page indexes into.
                        pageIndex.intValue = pagerState.currentPage
                        insights.value = dataState.data
                        // weight(1f, true) gives the pager all the column height that remains,
                        // leaving room for the page indicator below.
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier
                                .fillMaxSize(1f)
                                .weight(1f, true),
                            pageContent = PortfolioInsightsPagerContent(
                                dataState,
                                controls,
                                viewModel
                            )
                        )

                        // The indicator shares the pager state, so it reflects the same current
                        // page the pager shows.
                        PageIndicator(scope, pagerState, dataState)
                    }
                }
            }
        }
    }
}
