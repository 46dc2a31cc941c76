package com.elrodor.bolero.ui.screen.main.settings.contactinfo

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.elrodor.bolero.ui.screen.main.settings.contact.ContactHeaderContent
import androidx.compose.runtime.LaunchedEffect
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.launch

@Composable
fun ContactInfoScreen(
    controls: ScreenControls,
    model: ContactInfoViewModel,
) {
    val scrollState = rememberScrollState()

    // Track analytics when screen is displayed
    LaunchedEffect(Unit) {
        controls.analyticsProvider.track(
            AnalyticsScreen.TrackSettingsContactDetailsScreen()
        )
    }

    // Load contact info data
    LaunchedEffect(model) {
        val resources = controls.resources
        // Forces a refresh each time this effect starts for a new model, before collection begins.
        model.contactInfoProvider.refresh(true)
        // Runs in this effect's scope, so collection stops updating dataState when this effect leaves
        // composition and starts again when it re-enters.
        launch {
            model.contactInfoProvider.state.collect(
                ContactInfoCollector(model, resources)
            )
        }
    }

    BoleroScaffold(
        topBar = {
            ContactHeaderContent(
                controls, 4
            ).invoke(currentComposer, 0)
        }
    ) {
        ContactInfoContent(
            model,
            scrollState,
            controls
        )(it)
    }
}
