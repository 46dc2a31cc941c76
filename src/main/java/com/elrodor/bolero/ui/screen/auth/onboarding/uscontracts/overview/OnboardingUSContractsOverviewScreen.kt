/*
 * Shows the US contracts onboarding overview inside a scaffold with the auth header, and reacts to
 * events around it. It records an analytics screen view, reloads the contracts through the shared
 * view model, and moves to the success destination once signing reports an Ok result. Drawing the
 * content is handed to UsContractsOverviewContent, which gets the scroll state.
 */
package com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.overview

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.text.intl.Locale
import com.elrodor.bolero.data.model.local.sign.SignResult
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.ui.component.layout.header.auth.BoleroAuthHeader
import com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.OnboardingUSContractsViewModel

@Composable
fun OnboardingUSContractsOverviewScreen(
    controls: ScreenControls,
    viewModel: OnboardingUSContractsViewModel,
) {
    // Kept here and passed into the content so the scroll position survives recompositions of this
    // screen.
    val scrollState = rememberScrollState()

    // Keyed on the view model, so the screen is tracked once per view model instance rather than
    // on every recomposition.
    LaunchedEffect(viewModel) { controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackAuthenticationUsContractsSignScreen()) }

    // Reload the contracts whenever the app language changes
    LaunchedEffect(Locale.current.language) {
        // Also runs on first composition, so the initial load happens here as well.
        viewModel.fetchUSContracts()
    }

    SignNavigator.listenForSignResult(controls) { signResult ->
        if (signResult is SignResult.Ok) {
            // Any other sign result leaves the user on this overview.
            controls.navController.navigate(AuthDestination.Onboarding.USContracts.Success)
        }
    }

    BoleroScaffold(
        topBar = {
            BoleroAuthHeader()
        },
        content = {
            UsContractsOverviewContent(viewModel = viewModel, scrollState = scrollState, screenControls = controls)(it)
        }
    )
}
