/*
 * Hosts the language settings screen by logging an analytics event, showing a header whose back
 * button pops navigation, and handing padding, scroll state and a locale selection to
 * LanguageScreenContent. The selection starts at the process default locale and lives only in
 * remembered state, which the content both reads and writes.
 */
package com.elrodor.bolero.ui.screen.main.settings.language

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainActivity
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderWithTitle
import java.util.Locale

@Composable
fun LanguageScreen(controls: ScreenControls) {
    // The screen must be hosted in MainActivity, because the content calls recreate on it.
    val context = LocalContext.current as MainActivity
    val scrollState = rememberScrollState()
    val localeState = remember { mutableStateOf(Locale.getDefault()) }
    // Keyed on Unit, so tracking runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        controls.analyticsProvider.track(AnalyticsScreen.TrackSettingsLanguageScreen())
    }
    BoleroScaffold(
        topBar = {
            BoleroHeaderWithTitle(title = stringResource(R.string.settings_language), onBackButtonClicked = { controls.navController.popBackStack() })
        },
    ) {
        LanguageScreenContent(
            padding = it,
            scrollState = scrollState,
            localeState = localeState,
            activity = context
        )
    }
}
