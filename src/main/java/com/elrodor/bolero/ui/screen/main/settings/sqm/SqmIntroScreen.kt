/*
 * Renders the SQM intro screen. It records an analytics screen event once, then lays out a
 * scaffold with a header, a centered floating action button and content built from the view model
 * and controls.
 */
package com.elrodor.bolero.ui.screen.main.settings.sqm

import androidx.compose.material3.FabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.settings.contact.ContactHeaderContent

@Composable
fun SqmIntroScreen(controls: ScreenControls, model: SqmIntroViewModel) {
    // Keyed on Unit, the effect runs once when the screen enters composition and not on
    // recomposition, so each visit is tracked one time.
    LaunchedEffect(Unit) {
        controls.analyticsProvider.track(AnalyticsScreen.TrackSettingsTestInvestKnowledgeScreen())
    }
    BoleroScaffold(
        topBar = { ContactHeaderContent(controls, 5).invoke(currentComposer, 0) },
        floatingActionButton = { SqmFabContent(controls).invoke(currentComposer, 0) },
        floatingActionButtonPosition = FabPosition.Center,
        content = SqmIntroContent(model, controls),
    )
}
