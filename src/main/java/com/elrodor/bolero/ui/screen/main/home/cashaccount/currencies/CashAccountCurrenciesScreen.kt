package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountViewModel

@Composable
fun CashAccountCurrenciesScreen(controls: ScreenControls, model: CashAccountViewModel) {
    // Keyed on the model, so tracking and refresh run once per model instance rather than on every
    // recomposition. A new model restarts both.
    LaunchedEffect(model) {
        controls.analyticsProvider.track(AnalyticsScreen.TrackCashCurrencyOverviewScreen())
        model.refresh(controls)
    }
    BoleroScaffold(
        topBar = { CashAccountCurrenciesTopBar(controls) },
    ) { CashAccountCurrenciesContent(model = model, controls = controls) }
}
