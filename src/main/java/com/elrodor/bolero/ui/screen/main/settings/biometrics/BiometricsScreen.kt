/*
 * Compose screen for biometrics settings. On first composition it records an analytics screen view
 * and initialises the BiometricsViewModel with the screen controls. It registers a sign-result
 * listener built around that view model, then draws a scaffold whose top bar pops back and whose
 * body is BiometricsScreenContent.
 */
package com.elrodor.bolero.ui.screen.main.settings.biometrics

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.toolbar.BoleroSignTopAppBar
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.onboarding.biometrics.BiometricsCallback
import com.elrodor.bolero.ui.screen.shared.biometrics.BiometricsViewModel

@Composable
fun BiometricsScreen(
    controls: ScreenControls,
    viewModel: BiometricsViewModel,
) {
    val scrollState = rememberScrollState()

    // Keyed on the constant Unit, this runs once each time the screen enters composition, so
    // recomposition does not repeat the tracking or the init.
    LaunchedEffect(Unit) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackSettingsBiometricsScreen())
        viewModel.init(controls = controls)
    }

    // Unlike the effect above, this call sits in the composable body and runs again on every
    // recomposition; the literal 2 is passed as BiometricsCallback's second argument.
    SignNavigator.listenForSignResult(controls, BiometricsCallback(viewModel, 2))

    BoleroScaffold(
        topBar = {
            BoleroSignTopAppBar(
                onBackPress = { controls.navController.popBackStack() },
            )
        },

        content = { innerPadding ->
            BiometricsScreenContent(
                scrollState = scrollState,
                padding = innerPadding,
                viewModel = viewModel,
            )
        },
    )
}
