/*
 * Shows the cookie statement and wires it to its view model. On first composition for a given view
 * model it reports the screen view, using the authentication or the settings variant. It also
 * installs the navigator that the accept callbacks cast and use. Finally, it starts mirroring
 * stored cookie preferences into `cookiesAccepted`. The scaffold then renders the header and the
 * scrollable content, with the scroll state remembered here so it survives recomposition.
 */
package com.elrodor.bolero.ui.screen.shared.cookie

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.cookie.BoleroCookie
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.launch

@Composable
fun CookieStatementScreen(
    controls: ScreenControls,
    viewModel: CookieStatementViewModel,
    isInAuthenticationFlow: Boolean,
    navigateToAuthentication: Boolean,
) {
    val scrollState = rememberScrollState()

    // The effect is keyed on the view model, so it runs once per instance and re-runs only when a
    // different view model is passed in.
    LaunchedEffect(viewModel) {
        val screen = when (isInAuthenticationFlow) {
            true -> AnalyticsScreen.TrackAuthenticationCookiesScreen()
            false -> AnalyticsScreen.TrackSettingsCookiesScreen()
        }

        controls.analyticsProvider.trackScreen(screen)
        // This replaces any earlier navigator, so the `navigateToAuthentication` flag from the
        // latest call decides where the accept callbacks go.
        viewModel.navigator =
            CookieStatementNavigator(controls = controls, navigateToAuthentication = navigateToAuthentication)

        // This is launched in `viewModelScope` rather than the effect's scope. Collection
        // therefore outlives the screen's composition until the view model is cleared, and each
        // re-run of the effect adds another collector. A null cookie list yields null, not false.
        viewModel.viewModelScope.launch {
            // Reflect the stored cookie choice in the toggle state
            viewModel.globalStorage.cookiesFlow.collect { cookies ->
                viewModel.cookiesAccepted.value = cookies?.contains(BoleroCookie.ANALYTICS)
            }
        }
    }

    BoleroScaffold(
        topBar = {
            CookieStatementHeader(
                controls,
                isInAuthenticationFlow,
            ).invoke(currentComposer, 0)
        },
        content = { padding ->
            CookieStatementContent(paddingValues = padding, controls = controls, verticalScrollState = scrollState, viewModel = viewModel)
        }
    )
}
