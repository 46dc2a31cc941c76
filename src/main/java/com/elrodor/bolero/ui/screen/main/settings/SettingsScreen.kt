/*
 * Builds the settings screen. SettingsScreen reads the current account as lifecycle-aware state
 * and logs a screen view once. It then hands the scroll state, account state, controls, activity,
 * view model and the scaffold's value to SettingsScreenContent. SettingsSection is a titled group
 * whose title is marked as a heading above a column of caller content.
 */
package com.elrodor.bolero.ui.screen.main.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainActivity
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlin.Unit

@Composable
fun SettingsSection(
    title: String,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .semantics { this.heading() },
            text = title,
            style = BoleroTheme.typography.sectionTitle
        )

        Spacer(Modifier.height(16.dp))

        // The caller's content runs in ColumnScope, so its items stack vertically 16 dp below the
        // title.
        Column {
            content()
        }
    }
}

@Composable
fun SettingsScreen(controls: ScreenControls, model: SettingsViewModel) {
    // The cast throws ClassCastException unless this screen is hosted by MainActivity.
    val activity = LocalContext.current as MainActivity
    // Collection pauses while the lifecycle is below STARTED, and the State object itself is
    // passed down rather than its value.
    val currentAccount = model.accountProvider.currentAccount.collectAsStateWithLifecycle()
    val scrollState = rememberScrollState()

    // Keyed on Unit, the effect runs once when the screen enters composition, not on
    // recomposition, so one visit logs one screen view.
    LaunchedEffect(Unit) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackSettingsScreen())
    }

    BoleroScaffold(topBar = { SettingsTopBar(controls) }) {
        SettingsScreenContent(
            scrollState = scrollState,
            accountRowState = currentAccount,
            screenControls = controls,
            mainActivity = activity,
            settingsViewModel = model,
            paddingValues = it,
        )
    }
}
