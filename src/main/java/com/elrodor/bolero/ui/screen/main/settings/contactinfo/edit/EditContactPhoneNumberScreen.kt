/*
 * Composable screen for editing contact phone numbers. A one-time effect logs the screen to
 * analytics, gives the view model the screen controls and a SignNavigator, refreshes contact info
 * and calls load(). The screen also listens for sign results and lays out a header and content
 * inside BoleroScaffold.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls

@Composable
fun EditContactPhoneNumberScreen(controls: ScreenControls, viewModel: EditContactPhoneNumberViewModel) {
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    // The key is a constant, so this runs once while the screen stays composed. Controls and
    // navigator are set before load() so they are already available when loading starts.
    LaunchedEffect(true) {
        controls.analyticsProvider.track(AnalyticsScreen.TrackSettingsContactDetailsPhoneNumberScreen())
        val navigator = SignNavigator(controls)
        viewModel.controls = controls
        viewModel.navigator = navigator
        viewModel.contactInfoProvider.refresh(false)
        viewModel.load()
    }
    SignNavigator.listenForSignResult(controls, EditContactSignResultHandler(controls, context, viewModel, 2))
    BoleroScaffold(
        topBar = { EditContactHeaderContent(controls, 1).invoke(currentComposer, 0) },
        content = { paddingValues -> EditContactPhoneNumberContent(viewModel, scrollState, context)(paddingValues) }
    )
}
