/*
 * Hosts the account settings screen and a helper that opens the terms-of-service web page. On
 * entering composition, the screen records a screen-view event and wires the controls and a new
 * `SignNavigator` into the view model. It then starts loading data as a job stored on the view
 * model, cancelling any earlier job first. A sign-result listener call is made on every
 * composition, and the scaffold's body comes from `AccountContent` using the shared scroll state
 * and resources.
 */
package com.elrodor.bolero.ui.screen.main.settings.account

import android.content.Context
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope

import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.shared.SharedDestination

import kotlinx.coroutines.launch

@Composable
fun SettingsAccountScreen(
    controls: ScreenControls,
    viewModel: AccountViewModel
) {
    val context = LocalContext.current
    // Keyed on `context`, so `BoleroResources` is rebuilt only when the context instance changes,
    // not on every recomposition.
    val boleroResources = remember(context) { BoleroResources(context) }
    val scrollState = rememberScrollState()
    // A constant key makes this block run once each time the screen enters composition, not on
    // recomposition. It runs again if the screen leaves and later returns.
    LaunchedEffect(true) {
        controls.analyticsProvider.track(AnalyticsScreen.TrackSettingsAccountScreen())
        viewModel.controls = controls
        viewModel.navigator = SignNavigator(controls)
        // Cancel a running request before starting a new one
        viewModel.job?.cancel()
        // The job is launched in `viewModelScope` and kept on the view model, so it can outlive
        // this composition. The next entry cancels it through the stored reference.
        viewModel.job = viewModel.viewModelScope.launch {
            viewModel.requestData()
        }
    }
    SignNavigator.listenForSignResult(controls, AccountActionCallback(viewModel, controls, context, 0))
    BoleroScaffold(
        topBar = { AccountComposable(0, controls).invoke(currentComposer, 0) },
        content = { paddingValues ->
            AccountContent(
                viewModel = viewModel,
                scrollState = scrollState,
                context = context,
                screenControls = controls,
                resources = boleroResources
            ).invoke(paddingValues)
        }
    )
}

/**
 * Reads both the URL and the title from string resources, then navigates to the shared web view
 * with sharing allowed.
 */
fun navigateToWebView(
    context: Context,
    controls: ScreenControls,
) {
    val url = context.getString(R.string.Settings_TermsOfService_Url)
    val title = context.getString(R.string.Settings_TermsOfService)
    controls.navController.navigate(
        SharedDestination.WebView(
            url,
            title,
            allowSharing = true
        )
    )
}
