/*
 * Renders the newsletter settings. On first composition for a given view model it tracks a screen
 * view, creates a SignNavigator and starts loading. It then draws a scaffold whose body switches
 * on the view model's network state between a loading indicator, an error component and a
 * scrolling list of categories. The success list reads category data from the loaded state and
 * writes user edits straight back into shared state: email text goes into the loaded data's email
 * holder, and checkbox changes go into the matching subscription UI state.
 * SaveButtonEnabledActionHandler later compares these with their initial values.
 */
package com.elrodor.bolero.ui.screen.main.settings.newsletters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.local.settings.NewslettersCategoryType
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.settings.contact.ContactHeaderContent
import com.elrodor.bolero.ui.screen.main.settings.newsletters.component.NewsletterCategoryComponent
import com.elrodor.bolero.ui.screen.main.settings.newsletters.component.NewsletterEmailHeaderComponent
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun NewslettersScreen(
    controls: ScreenControls,
    viewModel: NewslettersViewModel
) {
    // Keyed on viewModel, so tracking and loading run again only when a different view model
    // instance is passed, not on each recomposition.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.track(AnalyticsScreen.TrackSettingsNewsletterScreen())
        SignNavigator(controls)
        viewModel.load(controls)
    }
    BoleroScaffold(
        topBar = { ContactHeaderContent(caseIndex = 3, controls = controls) },
        fabContent = { NewslettersFabContent(viewModel).invoke(currentComposer, 0) },
        fabPosition = FabPosition.Center,
        content = { paddingValues ->
            when (val state = viewModel.getState()) {
                is NetworkDataState.Loading -> {
                    loadingState(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues)
                            .padding(16.dp)
                    )
                }
                is NetworkDataState.Error -> {
                    showErrorStateComponent(
                        state.error,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues)
                            .padding(16.dp)
                    )
                }
                is NetworkDataState.Success -> {
                    // state is already smart-cast to Success here, so asSuccess only repeats that
                    // narrowing. data can still be null, and then the column stays empty.
                    val data = state.asSuccess()?.data
                    Column(
                        modifier = Modifier
                            .padding(paddingValues)
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .padding(top = 24.dp, bottom = BoleroTheme.dimensions.bottomPadding),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Emits one category component followed by a 16 dp gap for each map entry,
                        // in the map's iteration order.
                        data?.map?.forEach {
                            NewsletterCategoryComponent(
                                category = it.key,
                                subscriptions = it.value,
                                topComponent = {
                                    if (it.key.categoryType == NewslettersCategoryType.CATEGORY_ACTUA_MAIL) {
                                        // The field shows the value captured from the state during
                                        // this composition. Each edit is written into the
                                        // emailState of the state fetched fresh from the view
                                        // model, which is the holder
                                        // SaveButtonEnabledActionHandler compares against
                                        // initialEmail.
                                        NewsletterEmailHeaderComponent(
                                            email = data.emailState.value,
                                            onEmailValueChange = {
                                                asSuccess(viewModel.getState())
                                                    ?.data
                                                    ?.emailState?.value = it
                                            }
                                        )
                                        Spacer(modifier = Modifier.height(24.dp))
                                    }
                                },
                                onSubscriptionCheckedChanged = { id, newValue ->
                                    if (id == "actua_in_app") {
                                        viewModel.actuaInAppEnabled = newValue
                                        if (!newValue) {
                                            controls.analyticsProvider.track(AnalyticsEvent.BBTOToggleOffEvent())
                                        }
                                    }
                                    viewModel.subscriptionUiStates?.find {
                                        it.id == id
                                    }?.checkedState?.value = newValue
                                }
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                }
            }
        }
    )
}
