/*
 * Sets up the registered-users overview: it turns on edge-to-edge, tracks the screen, and hands
 * the controls, SSO token, SSO destination and auth view model to the view model. It then starts
 * loading announcements and users. An edit-mode flag in remembered state is shared with the
 * content, and while it is true the back gesture only leaves edit mode. The content gets two
 * thirds of the available height.
 */
package com.elrodor.bolero.ui.screen.auth.users

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.sso.SsoDestination
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.ext.setEdgeToEdge
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthViewModel
import com.elrodor.bolero.util.isTouchExplorationEnabledCompose
import kotlinx.coroutines.launch

@Composable
fun UserOverviewScreen(controls: ScreenControls, viewModel: UserOverviewViewModel, authViewModel: AuthViewModel, ssoToken: String?, ssoDestination: String?) {
    val haptic = LocalHapticFeedback.current
    val activity = LocalContext.current as ComponentActivity
    // Remembered, so the package lookup runs once while this composable stays in composition. The
    // result is null when no launch intent is found for that package.
    val forticlientIntent: Intent? = remember { activity.packageManager.getLaunchIntentForPackage("com.fortinet.forticlient_vpn") }
    val listState = rememberLazyListState()
    val isTouchExplorationEnabled = isTouchExplorationEnabledCompose()
    val reorderSplitRatio = remember { (2f / 3f) }
    val isInEditMode = remember { mutableStateOf(value = false) }

    // Enabled only in edit mode; otherwise back falls through to the default handling.
    BackHandler(enabled = isInEditMode.value) {
        isInEditMode.value = false
    }

    LaunchedEffect(activity) {
        activity.setEdgeToEdge(true)
    }

    // Init screen content
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.track(AnalyticsScreen.TrackRegisteredAccountOverviewScreen())
        viewModel.controls = controls
        viewModel.message = ssoToken
        // fromValue receives the raw nullable route string.
        viewModel.ssoDestination = SsoDestination.fromValue(ssoDestination)
        viewModel.authViewModel = authViewModel

        viewModel.fetchPublicServiceAnnouncements()
        // Launched in viewModelScope rather than the effect's scope, so loading continues even if
        // this composable leaves composition first.
        viewModel.viewModelScope.launch {
            viewModel.loadUsers()
        }
    }

    BoleroScaffold { padding ->
        // The logo header takes the top content's share of the box; the users list starts below
        // it and scrolls over it.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
        ) {
            // For example, a 900.dp box gives a height of 600.dp. editMode passes the current
            // value, while visibleState passes the state itself so the content can change it.
            UserOverviewContent(
                height = maxHeight * reorderSplitRatio,
                listState = listState,
                viewModel = viewModel,
                editMode = isInEditMode.value,
                visibleState = isInEditMode,
                haptics = haptic,
                controls = controls,
            )
        }
    }
}
