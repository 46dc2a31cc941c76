/*
 * Shows the portfolio personalization screen and keeps the view model's option list in step with
 * stored insights. On entry it logs the screen, gives the view model its controls and starts one
 * collector. That collector turns each stored list into options, with stored ones first and marked
 * selected.
 */
package com.elrodor.bolero.ui.screen.main.settings.personalize.portfolio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.personalization.PersonalizationOption
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.storage.PersonalizationStorage
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.settings.contact.ContactHeaderContent
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun PersonalizePortfolioScreen(
    controls: ScreenControls,
    viewModel: PersonalizePortfolioViewModel
) {
    // Runs again only when a different view model instance is passed.
    LaunchedEffect(key1 = viewModel) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackSettingsPersonalisePortfolioScreen())
        // Saving reads controls from the view model, so this must be set before any save.
        viewModel.controls = controls
        // Cancelling first leaves only one collector. The job lives in viewModelScope, so it
        // outlasts this composition.
        viewModel.fetchJob?.cancel()
        viewModel.fetchJob = viewModel.viewModelScope.launch {
            viewModel.insightsState.value = NetworkDataState.Loading
            viewModel.personalizationStorage.portfolioInsights.collectLatest { insights ->
                val allInsights = PersonalizationStorage.InsightType.Portfolio.insights
                // Stored insights keep their order, the remaining known insights follow
                val orderedInsights = insights.toMutableList()
                // Example: stored [B, A] with known [A, B, C] gives [B, A, C].
                orderedInsights.addAll(allInsights - insights.toSet())

                viewModel.insightsState.value = NetworkDataState.Success(orderedInsights
                    .filter { allInsights.contains(it) }
                    .distinct()
                    .map {
                        // Marked selected only if stored: in that example B and A are on and C is
                        // off.
                        PersonalizationOption(it, insights.contains(it))
                    }
                    .toImmutableList()
                )
            }
        }
    }

    BoleroScaffold(
        topBar = { ContactHeaderContent(controls) },
        content = { padding ->
            PersonalizePortfolioContent(viewModel, controls, padding)
        }
    )
}
