/*
 * Shows the cash account collateral screen: it records a screen view and asks the model for
 * collateral, then builds a scaffold whose top bar comes from LanguageScreenContent and whose body
 * is CollateralContent for the same model.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.collateral

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.language.LanguageScreenContent

@Composable
fun CashAccountCollateralScreen(
    controls: ScreenControls,
    model: CashAccountCollateralViewModel,
) {
    // Keyed on model, so tracking and fetching run once per model instance rather than on every
    // recomposition.
    LaunchedEffect(model) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackCashCollateralScreen())
        // Only fetches when no successful result is loaded yet
        model.fetchCollateral()
    }

    BoleroScaffold(
        topBar = { LanguageScreenContent(controls, 13).invoke(currentComposer, 0) },
        content = { CollateralContent(model)(it) }
    )
}
