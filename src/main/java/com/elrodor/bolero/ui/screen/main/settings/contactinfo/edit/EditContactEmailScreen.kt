/*
 * Composes the email edit screen. On first composition it logs analytics, gives the view model its
 * controls and a sign navigator, refreshes contact info and starts loading. It also listens for
 * sign results and lays out a header and the email content in a scaffold.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.launch

@Composable
fun EditContactEmailScreen(controls: ScreenControls, controller: EditContactEmailViewModel) {
    val context = LocalContext.current
    val scrollState = rememberScrollState()

    // The constant key runs this block only once while the screen stays composed, so controls and
    // navigator are set before load() runs.
    LaunchedEffect(true) {
        controls.analyticsProvider.track(AnalyticsScreen.TrackSettingsContactDetailsEmailScreen())
        val navigator = SignNavigator(controls)
        controller.controls = controls
        controller.navigator = navigator
        // Refresh is called before load is launched; load runs in the view model's scope, so it
        // can outlive this composition.
        controller.contactInfoProvider.refresh(false)
        controller.viewModelScope.launch {
            controller.load()
        }
    }

    // This call sits outside the one-shot effect, so it is made again on every recomposition.
    SignNavigator.listenForSignResult(controls, EditContactSignResultHandler(controls, context, controller, 1))
    BoleroScaffold(
        topBar = {
            EditContactHeaderContent(controls, 0).invoke(currentComposer, 0)
        },
        content = {
            EditContactEmailContent(it, controller, scrollState)
        }
    )
}
