/*
 * Shows the US contract steps as swipeable pages once the view model's network state is a success,
 * and a loading or error component before that. ContractsStepsScreen picks the component from
 * viewModel.networkState. On success it casts the data to USContractConfig and passes its
 * documents list to ContractsPager. ContractsPager owns the PagerState, which starts at
 * initialIndex. It renders each step's optional title and page parts, and on each page change it
 * tracks an analytics screen for certain step names. PageIndicator drives that same PagerState
 * from the sticky bottom bar, moving one page back or forward within the list bounds.
 */
package com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.overview.steps

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.data.model.local.contracts.USContractConfig
import com.elrodor.bolero.data.model.responses.contracts.ContractResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.pagepart.BoleroPagePartComponent
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.layout.stickybottom.StickyBottomBar
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.language.LanguageScreenContent
import com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.OnboardingUSContractsViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme

import androidx.compose.runtime.currentComposer
import kotlinx.coroutines.launch

/**
 * Wraps the pager in the app scaffold; initialIndex is passed unchanged to ContractsPager as the
 * first page shown.
 */
@Composable
fun ContractsStepsScreen(
    controls: ScreenControls,
    viewModel: OnboardingUSContractsViewModel,
    initialIndex: Int
) {
    // The top bar calls LanguageScreenContent(controls, 0) and invokes the composable it returns
    // in place.
    BoleroScaffold(
        topBar = {
            LanguageScreenContent(
                controls, 0
            ).invoke(currentComposer, 0)
        }
    ) {
        // The when below turns this state into exactly one of three components: loading, error or
        // the pager.
        val networkState = viewModel.networkState.value

        Box(
            modifier = Modifier
                .padding(it)
                .fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            when (networkState) {
                is NetworkDataState.Loading -> loadingState(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp)
                )

                is NetworkDataState.Error -> {
                    showErrorStateComponent(
                        error = networkState.error,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp),
                    )
                }

                is NetworkDataState.Success -> {
                    // The cast requires the success data to be a USContractConfig; any other type
                    // throws ClassCastException here.
                    ContractsPager(
                        controls,
                        initialIndex,
                        (networkState.data as USContractConfig).documents
                    )
                }
            }
        }
    }
}

@Composable
fun ContractsPager(
    controls: ScreenControls,
    initialIndex: Int,
    documents: List<ContractResponse.Step>
) {
    // The page count lambda reads documents.size, so the pager always has one page per step.
    val pagerState = rememberPagerState(
        initialPage = initialIndex,
        pageCount = { documents.size }
    )

    // Track the analytics screen of the exchange whose contract is currently shown
    LaunchedEffect(pagerState.currentPage) {
        // The effect is keyed on currentPage, so it restarts on every page change. If step 1 is
        // named "NASDAQ", swiping from page 0 to 1 tracks the NASDAQ screen once. Names other than
        // the three listed give null, and then nothing is tracked.
        val currentStep = documents[pagerState.currentPage]
        when (currentStep.name) {
            "NYSE" -> AnalyticsScreen.TrackAuthenticationUsContractsSignNYSEScreen()
            "NASDAQ" -> AnalyticsScreen.TrackAuthenticationUsContractsSignNASDAQScreen()
            "AMEX" -> AnalyticsScreen.TrackAuthenticationUsContractsSignAMEXScreen()
            else -> null
        }?.let { analyticsScreen ->
            controls.analyticsProvider.trackScreen(analyticsScreen)
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // weight(1f) gives the pager all the height left over after the bottom bar.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) { currentPage ->
            val currentStep = remember { documents[currentPage] }

            // Each page scrolls vertically on its own, using its own remembered scroll state.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // The title is optional; without it the page starts directly with the page parts.
                currentStep.title?.let { title ->
                    Text(
                        text = title,
                        style = BoleroTheme.typography.title,
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    )
                }
                BoleroPagePartComponent(
                    controls = controls,
                    data = currentStep.pageParts,
                    contentPadding = PaddingValues(16.dp),
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }

        // PageIndicator gets the same PagerState, so button clicks and swipes move the same pager.
        PageIndicator(pagerState, documents)
    }
}

@Composable
fun PageIndicator(
    pagerState: PagerState,
    documents: List<ContractResponse.Step>
) {
    // Launched scrolls run in this composition-bound scope and are cancelled if the indicator
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()
    StickyBottomBar(modifier = Modifier.fillMaxWidth()) {
        StickyBottomBarContent(
            pagerState,
            documents,
            onPreviousClick = {
                coroutineScope.launch {
                    // Clamped at the first page: on page 0, -1 is coerced to 0, so the pager stays
                    // put. scrollToPage jumps without animation.
                    val newIndex = (pagerState.currentPage - 1).coerceIn(0, documents.size - 1)
                    pagerState.scrollToPage(newIndex)
                }
            },
            onNextClick = {
                coroutineScope.launch {
                    // Clamped at the last page: with 3 documents on page 2, 3 is coerced to 2, so
                    // the pager does not move.
                    val newIndex = (pagerState.currentPage + 1).coerceIn(0, documents.size - 1)
                    pagerState.scrollToPage(newIndex)
                }
            }
        )
    }
}
