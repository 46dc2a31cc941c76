/*
 * Shows portfolio insights one page at a time, with a header title that follows the visible page
 * and a sticky bottom bar of arrows around a page indicator. PortfolioInsightsScreen holds three
 * pieces of state: the current page index, the insights list and the header title. It hands the
 * page and list holders, the scope and the controls to PortfolioInsightsContent. A LaunchedEffect
 * watches the page and the list, sets the title and records an analytics screen view.
 * PageIndicator takes a loaded list and a PagerState, and moves the pager one page per arrow tap.
 */
@file:JvmName("PortfolioInsightsScreenKt")

package com.elrodor.bolero.ui.screen.main.home.portfolio.insights

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.pager.pagerIndicator
import com.elrodor.bolero.ui.component.layout.stickybottom.BoleroStickyBottom
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioViewModel
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderWithTitle
import com.elrodor.bolero.ui.theme.BoleroTheme

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each arrow fades to alpha 0 at its end of the list but stays clickable. The target page is
 * clamped to the list's range, so with two insights a next tap on page 1 asks for page 2, which is
 * coerced back to 1.
 */
@Composable
fun PageIndicator(
    scope: CoroutineScope,
    pagerState: PagerState,
    state: NetworkDataState.Success<List<PortfolioInsight>>
) {
    BoleroStickyBottom(Modifier.fillMaxWidth()) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The previous arrow fades out on the first page
            val alpha by animateFloatAsState(
                targetValue = if (pagerState.currentPage == 0) 0f else 1f,
                label = "alpha"
            )
            BoleroAction(
                Modifier.alpha(alpha),
                type = BoleroActionType.Icon(com.elrodor.bolero.R.drawable.ic_chevron_left, null),
                color = BoleroTheme.colors.icon,
                onClick = {
                    scope.launch {
                        // animateScrollToPage suspends, so it runs in the caller's scope rather
                        // than in the click handler itself.
                        pagerState.animateScrollToPage(
                            (pagerState.currentPage - 1).coerceIn(0, state.data.lastIndex)
                        )
                    }
                },
            )

            // The dot count comes from the loaded list, so it matches the bounds used by both
            // arrows.
            pagerIndicator(
                Modifier,
                pagerState,
                state.data.size
            )

            // The next arrow fades out on the last page
            val endAlpha by animateFloatAsState(
                targetValue = if (pagerState.currentPage == state.data.lastIndex) 0f else 1f,
                label = "alpha"
            )
            BoleroAction(
                Modifier.alpha(endAlpha),
                type = BoleroActionType.Icon(com.elrodor.bolero.R.drawable.ic_chevron_right, null),
                color = BoleroTheme.colors.icon,
                onClick = {
                    scope.launch {
                        pagerState.animateScrollToPage(
                            (pagerState.currentPage + 1).coerceIn(0, state.data.lastIndex)
                        )
                    }
                },
            )
        }
    }
}

@Composable
fun PortfolioInsightsScreen(
    controls: ScreenControls,
    model: PortfolioViewModel,
    insight: PortfolioInsight
) {
    // This scope is cancelled when the screen leaves the composition, which also cancels any page
    // animations started from it.
    val scope = rememberCoroutineScope()
    // The state objects themselves are passed to the content, so writes made there reach the
    // effect below.
    val currentPage = remember {
        mutableIntStateOf(0)
    }
    // While this is null, the lookup in the effect yields null and the title stays blank.
    val insights = remember {
        mutableStateOf<List<PortfolioInsight>?>(null)
    }
    val headerTitle = remember {
        mutableStateOf("")
    }

    // Updates the header title and tracks the screen for the visible insight
    LaunchedEffect(model, currentPage.intValue, insights.value) {
        // This local shadows the insight parameter, which only goes to the content. getOrNull
        // gives null for a page past the end, such as page 3 of two insights, and that case falls
        // to the else branch.
        val insight = insights.value?.getOrNull(currentPage.intValue)
        when (insight) {
            PortfolioInsight.HEATMAP -> {
                headerTitle.value = controls.resources.getString(com.elrodor.bolero.R.string.heatmap)
                controls.analyticsProvider.trackScreen(
                    AnalyticsScreen.TrackPortfolioInsightsHeatmapScreen(),
                )
            }

            PortfolioInsight.ASSET_ALLOCATION -> {
                headerTitle.value = controls.resources.getString(com.elrodor.bolero.R.string.asset_allocation)
                controls.analyticsProvider.trackScreen(
                    AnalyticsScreen.TrackPortfolioInsightsAssetAllocationScreen(),
                )
            }

            else -> headerTitle.value = ""
        }
    }

    BoleroScaffold(
        topBar = {
            BoleroHeaderWithTitle(
                title = headerTitle.value,
                onBackButtonClicked = { controls.navController.popBackStack() }
            )
        }
    ) {
        // PortfolioInsightsContent returns a function, which is called here with the scaffold's
        // content argument.
        PortfolioInsightsContent(model, insight, scope, currentPage, insights, controls)(it)
    }
}
