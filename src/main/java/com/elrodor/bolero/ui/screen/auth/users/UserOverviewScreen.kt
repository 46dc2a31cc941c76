package com.elrodor.bolero.ui.screen.auth.users

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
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
    // Throws ClassCastException unless the hosting context is a ComponentActivity.
    val activity = LocalContext.current as ComponentActivity
    // Resolved once per entry into composition; null when no launchable FortiClient VPN package is
    // found.
    val forticlientIntent: Intent? = remember { activity.packageManager.getLaunchIntentForPackage("com.fortinet.forticlient_vpn") }
    val listState = rememberLazyListState()
    val isTouchExplorationEnabled = isTouchExplorationEnabledCompose()
    // The top content gets about two thirds of the split when not editing.
    val reorderSplitRatio = remember { (2f / 3f) }
    val isInEditMode = remember { mutableStateOf(value = false) }

    // Enabled only in edit mode, so back first leaves edit mode; otherwise the default back
    // handling applies.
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
        viewModel.ssoDestination = SsoDestination.fromValue(ssoDestination)
        viewModel.authViewModel = authViewModel
        viewModel.analyticsProvider.reset(null)

        // Launched in viewModelScope rather than the effect's scope, so this work is not cancelled
        // when the screen leaves composition.
        viewModel.viewModelScope.launch {
            viewModel.init()
        }
        // Called directly inside the effect, unlike the two launched calls around it.
        viewModel.fetchPublicServiceAnnouncements()
        viewModel.viewModelScope.launch {
            viewModel.loadUsers()
        }
    }

    BoleroScaffold { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
        ) {
            UserOverviewTopBar(
                mfaAuthAction = {
                    controls.navigator.navigate(controls.screenDefinitions.openMfaAuth())
                },
                editModeClicked = {
                    isInEditMode.value = !isInEditMode.value
                },
                isInEditMode = isInEditMode.value,
            )
            BoleroSplitView(
                topContent = { modifier ->
                    FreeSpaceBanners(refreshBanners = {}, updateAppVersion = {}, { {} }, modifier)
                },
                showTopContent = !isInEditMode.value,
                splitRatio = if (isInEditMode.value) 0f else reorderSplitRatio,
                bottomContent = { modifier ->
                    RegisteredBiometricMessage(modifier)
                },
            )
            // Read during composition; the info bar replaces the action grid while any device is
            // incomplete.
            if (viewModel.getHasIncompleteDevices()) {
                IncompleteAccountInfoBar(
                    controls.navigator,
                    controls.screenDefinitions,
                    Modifier,
                    controls.autoLogoutManager,
                )
            } else {
                ActionButtonGrid(
                    modifier = Modifier,
                    screenControls = controls,
                    viewModel = viewModel,
                    forticlientIntent = forticlientIntent,
                )
            }
        }
    }
}
