/*
 * Hosts the language selection screen and must be shown inside AuthActivity, because the context
 * is cast to it. Edge-to-edge is turned on once per activity. Once per model, it logs the screen
 * view and gives the view model its controls and a navigator before any selection needs them. A
 * scaffold then draws the top bar and the language list.
 */
package com.elrodor.bolero.ui.screen.auth.language

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.ext.setEdgeToEdge
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthActivity

@Composable
fun LanguageSelectionScreen(
    controls: ScreenControls,
    model: LanguageSelectionViewModel,
) {
    // The cast throws ClassCastException if this screen is composed in any other activity.
    val activity = LocalContext.current as AuthActivity
    LaunchedEffect(activity) {
        activity.setEdgeToEdge(true)
    }
    // Both lateinit fields assigned here are read by onLanguageSelected, so they must be set
    // before a selection is made.
    LaunchedEffect(model) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackAuthenticationLanguageScreen())
        model.controls = controls
        model.navigator = LanguageSelectionNavigator(activity = activity)
    }
    BoleroScaffold(
        topBar = { LanguageScreenContent(controls, 0).invoke(currentComposer, 0) },
        content = { LanguageSelectionContent(activity = activity, viewModel = model, values = it) },
    )
}
