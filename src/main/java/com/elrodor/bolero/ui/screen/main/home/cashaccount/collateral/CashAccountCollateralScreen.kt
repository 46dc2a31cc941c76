package com.elrodor.bolero.ui.screen.main.home.cashaccount.collateral

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.language.LanguageScreenContent

@Composable
fun CashAccountCollateralScreen(
    controls: ScreenControls,
    model: CashAccountCollateralViewModel,
) {
    // Keyed on the model, so tracking and fetching run once per model instance and not on every
    // recomposition.
    LaunchedEffect(model) {
        controls.analyticsProvider.track(AnalyticsScreen.TrackCashCollateralScreen())
        // Only fetches when no successful result is loaded yet
        model.fetchCollateral(controls)
    }

    BoleroScaffold(
        topBar = { LanguageScreenContent(controls) },
        content = { CollateralContent(model = model) }
    )
}
