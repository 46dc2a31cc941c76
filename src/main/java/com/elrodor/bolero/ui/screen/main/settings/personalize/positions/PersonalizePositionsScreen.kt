/*
 * Hosts the position personalization screen. It tracks the screen view, gives the view model its
 * controls and starts collecting the stored settings. It then renders the content inside the
 * scaffold with a contact header.
 */
package com.elrodor.bolero.ui.screen.main.settings.personalize.positions

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.screen.ScreenControls

@Composable
fun PersonalizePositionsScreen(
    controls: ScreenControls,
    model: PersonalizePositionsViewModel,
) {
    val scrollState = rememberScrollState()

    // Keyed on the model, so this runs once per view model instance. Controls are set before
    // loading because storeSettings navigates through them.
    LaunchedEffect(model) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackSettingsPersonalisePortfolioDisplayScreen())
        model.controls = controls
        // Restart loading the stored settings, dropping any earlier load
        model.settingsJob?.cancel()
        // fetchSettings keeps collecting until it is cancelled, so it runs in the view model's
        // scope and keeps its job.
        model.settingsJob = model.viewModelScope.launch {
            model.fetchSettings()
        }
    }

    BoleroScaffold(
        topBarWrapper = { body ->
            ContactHeaderContent(
                controls = controls,
                page = BoleroPage.Personalise(),
                body = body
            )
        },
        content = { PersonalizePositionsContent(model = model, scrollState = scrollState) },
    )
}
