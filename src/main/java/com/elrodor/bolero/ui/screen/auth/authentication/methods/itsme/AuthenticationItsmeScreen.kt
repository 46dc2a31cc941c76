/*
 * Connects an AuthenticationItsmeViewModel to the shared screen controls and the hosting activity,
 * then draws the screen. A launched effect keyed on the view model does several things: it logs
 * the screen view, gives the view model its controls, a navigator that opens URLs through an
 * activity intent, and the success callback, optionally prefills the username, and then observes
 * the itsme callback. The view model therefore has its collaborators before observation starts.
 * Both system back and the header arrow end in goBack.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.layout.header.auth.BoleroAuthHeader
import com.elrodor.bolero.ui.navigation.navigator.AuthenticationNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthActivity
import com.elrodor.bolero.util.IntentHelper
import kotlinx.coroutines.launch

/**
 * Authentication screen for ItsMe
 */
@Composable
internal fun AuthenticationItsmeScreen(
    controls: ScreenControls,
    viewModel: AuthenticationItsmeViewModel,
    userId: String? = null,
    onAuthenticationSuccess: (success: DeviceUser) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // The screen must be composed inside AuthActivity itself; any other context makes this cast
    // throw.
    val activity = LocalContext.current as AuthActivity
    val context = LocalContext.current
    val resources = remember(context) {
        BoleroResources(context)
    }

    // Keyed on viewModel, so later changes to controls, userId or the callback are not pushed to
    // the view model unless the effect restarts.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackAuthenticationItsmeScreen())
        viewModel.controls = controls
        viewModel.navigator = object : AuthenticationNavigator {
            override fun navigateTo(url: String) {
                activity.startActivity(IntentHelper.createViewUriIntent(activity, url))
            }

            override fun navigateBack() {
                // Not required
            }
        }
        viewModel.onAuthenticationSuccess = onAuthenticationSuccess

        // A given userId fills the field with the cursor at its end, e.g. "abc" gives selection
        // 3..3, and the username check is skipped.
        if (userId != null) {
            viewModel.skipUserNameCheck = true
            viewModel.textFieldState.value = TextFieldValue(
                text = userId,
                selection = TextRange(userId.length, userId.length)
            )
        }

        // Runs in the effect's scope, so leaving composition cancels it and re-entering starts it
        // again with the current controls.
        launch {
            viewModel.observeItsmeCallback(controls)
        }
    }

    BackHandler {
        viewModel.goBack()
    }

    BoleroScaffold(
        modifier = Modifier.fillMaxSize(),
        // The arrow goes through goBack, the same path as system back.
        topBar = { BoleroAuthHeader(onNavigationClick = { viewModel.goBack() }) },
        content = { AuthenticationItsmeBodyContent(viewModel, controls, userId, resources, focusManager, it) },
    )
}
