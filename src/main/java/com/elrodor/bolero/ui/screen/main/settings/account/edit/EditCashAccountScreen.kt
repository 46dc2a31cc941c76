/*
 * Shows the cash account editing screen: a one-time effect hands the screen controls and a sign
 * navigator to the view model and then starts loading. Successful sign results are passed to a
 * result handler, and the scaffold draws the header and the scrollable content.
 */
package com.elrodor.bolero.ui.screen.main.settings.account.edit

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.model.local.sign.SignResult
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.launch

@Composable
fun EditCashAccountScreen(controls: ScreenControls, viewModel: EditCashAccountViewModel) {
    val context = LocalContext.current
    val scrollState = rememberScrollState()

    // The constant key makes this block run once when the screen enters composition, not on each
    // recomposition. Controls and navigator are assigned before load is launched.
    LaunchedEffect(true) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackSettingsChangeAccountNumberScreen())
        viewModel.controls = controls
        viewModel.navigator = SignNavigator(controls)
        viewModel.settingsProvider.requestSettings(false)
        // Launching in viewModelScope keeps load running even if this effect's own scope is
        // cancelled when the screen leaves composition.
        viewModel.viewModelScope.launch {
            viewModel.load()
        }
    }

    SignNavigator.listenForSignResult(controls) { success ->
        if (success is SignResult.Ok) {
            SignResultHandler(controls, context, viewModel)(success)
        }
    }

    BoleroScaffold(
        topBar = {
            EditAccountHeaderContent(controls).invoke(currentComposer, 0)
        },
        content = {
            EditCashAccountContent(viewModel, scrollState)(it)
        }
    )
}
