/*
 * Shows the hotspot insights screen body from the view model's insights controller state: a
 * loading indicator, an error component, or on success a horizontal pager of insight pages above a
 * sticky bottom navigation row. On success the pager opens on the insight that was passed in. An
 * effect keyed on the list and the current page sends the title, security type and visible insight
 * to the screen controls, so the surrounding controls follow each swipe. The same pager state and
 * coroutine scope go to PagerNavigationContent, so its buttons and indicator act on the pager the
 * user swipes.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.layout.stickybottom.BoleroStickyBottom
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Holds everything one composition of the insights body needs; invoke is called with the padding
 * the enclosing layout provides.
 */
internal class HotspotInsightsPageContent(
    private val viewModel: HotspotViewModel,
    private val insight: HotspotInsight,
    private val title: String,
    private val securityType: SecurityType,
    private val screenControls: ScreenControls,
    private val scope: CoroutineScope,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Box(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // Reading state.value during composition makes this recompose on each new controller
            // state and switch between the three branches.
            when (val currentNetworkDataState = viewModel.insightsController.state.value) {
                is NetworkDataState.Success -> {
                    val sheetList = currentNetworkDataState.data as List<HotspotInsight>
                    // The match uses equals, and indexOfFirst returns -1 when no element matches.
                    val indexOfPassedInsight = sheetList.indexOfFirst { insight == it }
                    // Open the pager on the insight that was passed in, or on the first page if it is not in the list.
                    val pagerState = rememberPagerState(
                        initialPage = indexOfPassedInsight.takeIf { it >= 0 } ?: 0,
                        pageCount = { sheetList.size })

                    // The effect restarts whenever the list or the settled page changes. getOrNull
                    // returns early when the page has no item, such as page 0 of an empty list, so
                    // the controls keep their last insight.
                    LaunchedEffect(sheetList, pagerState.currentPage) {
                        val item = sheetList.getOrNull(pagerState.currentPage) ?: return@LaunchedEffect
                        screenControls.updateControls(
                            title = title,
                            securityType = securityType,
                            insight = item,
                        )
                    }

                    Column(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // weight(1f) gives the pager only the height left after the sticky bottom
                        // is measured, so the navigation row stays on screen. Pages whose index
                        // has no item in the list render nothing.
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                        ) { pageIndex ->
                            val currentItem = sheetList.getOrNull(pageIndex) ?: return@HorizontalPager
                            HotspotInsightPage(
                                insight = currentItem,
                                viewModel = viewModel,
                                screenControls = screenControls,
                            )
                        }

                        BoleroStickyBottom(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // A new navigation object is built on each recomposition and invoked
                            // at once with (); it keeps no state beyond the pager state and scope
                            // it receives.
                            PagerNavigationContent(
                                pagerState = pagerState,
                                successState = currentNetworkDataState,
                                scope = scope
                            )()
                        }
                    }

                }

                is NetworkDataState.Error -> {
                    // The error from the failed state goes straight to the shared error component,
                    // inset by 16 dp.
                    showErrorStateComponent(
                        currentNetworkDataState.error,
                        Modifier
                            .fillMaxSize()
                            .padding(16.dp),
                    )
                }

                is NetworkDataState.Loading -> {
                    // Shown until the controller reports success or error.
                    loadingState(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp)
                    )
                }
            }
        }
    }
}
