/*
 * Hosts the warning content in a BoleroScaffold with an empty top bar, and records a screen-view
 * analytics event when the screen enters composition.
 */
package com.elrodor.bolero.ui.screen.auth.root

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthActivity

@Composable
fun RootProtectionScreen(controls: ScreenControls) {
    // The screen must be hosted by AuthActivity, because the cast throws ClassCastException for
    // any other context.
    val activity = LocalContext.current as AuthActivity

    // Keyed on controls, so the event is sent once on entry and not on every recomposition.
    LaunchedEffect(controls) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackAuthenticationJailbreakScreen())
    }

    BoleroScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {},
        content = { RootProtectionContent(activity = activity, paddingValues = it) }
    )
}
