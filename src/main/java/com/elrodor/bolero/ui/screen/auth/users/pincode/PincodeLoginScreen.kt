/*
 * Builds the PIN login screen and connects its view model to the screen's controls. On first
 * composition for a given view model, it tracks the screen view and gives the view model the
 * controls and the auth view model. It then clears any stale pin error and launches initialisation
 * with a navigator whose back action starts biometric authentication. The system back button and
 * the header's navigation icon both use the Forgot action. The body is delegated to
 * PincodeLoginContent.
 */
package com.elrodor.bolero.ui.screen.auth.users.pincode

import com.elrodor.bolero.ui.component.layout.header.auth.BoleroAuthHeader
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.gradient.primaryGradient
import com.elrodor.bolero.ui.ext.setEdgeToEdge
import com.elrodor.bolero.ui.navigation.navigator.AuthenticationNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthActivity
import com.elrodor.bolero.ui.screen.auth.AuthViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlinx.coroutines.launch

@Composable
fun PincodeLoginScreen(
    controls: ScreenControls,
    viewModel: PincodeLoginViewModel,
    authViewModel: AuthViewModel,
    userId: String
) {
    // The cast throws if the screen is hosted by anything other than an AuthActivity.
    val activity = LocalContext.current as AuthActivity
    LaunchedEffect(activity) {
        activity.setEdgeToEdge(true)
    }

    // Keyed on the view model, so this setup runs again only when a different view model instance
    // is passed, not on every recomposition.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackPincodeScreen())
        // URL navigation is ignored. A back request from init becomes a biometric prompt instead
        // of leaving the screen.
        val authenticationNavigator = object : AuthenticationNavigator {
            override fun navigateTo(url: String) {
                // Ignored on this screen.
            }

            override fun navigateBack() {
                viewModel.authenticateWithBiometrics(activity)
            }
        }
        // Both fields are assigned before the init job is launched below.
        viewModel.controls = controls
        viewModel.authViewModel = authViewModel
        // The null check avoids writing to the state, and so triggering recomposition, when there
        // is no error to clear.
        if (viewModel.pinError.value != null) {
            viewModel.pinError.value = null
        }

        // Cancelling any previous init job keeps at most one initialisation running for this view
        // model.
        viewModel.initJob?.cancel()
        viewModel.initJob = viewModel.viewModelScope.launch {
            viewModel.init(authenticationNavigator, userId)
        }
    }
    BackHandler {
        PincodeLoginAction.Forgot(controls)()
    }
    BoleroScaffold(
        modifier = Modifier.background(brush = primaryGradient()),
        backgroundColor = BoleroTheme.colors.background,
        topBar = {
            BoleroAuthHeader(bordered = true, actions = { PincodeHeaderContent(viewModel, activity)(this) }, onNavigationClick = PincodeLoginAction.Forgot(controls))
        },
        content = {
            PincodeLoginContent(viewModel, controls, userId)(it)
        }
    )
}
