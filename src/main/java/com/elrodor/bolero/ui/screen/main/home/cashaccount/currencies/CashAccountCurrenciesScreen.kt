/*
 * Shows the cash currency overview screen: a scaffold whose top bar comes from
 * LanguageScreenContent and whose body is CashAccountCurrenciesContent, fed with the view model.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.language.LanguageScreenContent
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountViewModel

@Composable
fun CashAccountCurrenciesScreen(controls: ScreenControls, model: CashAccountViewModel) {
    // Keyed on the model, so tracking and refresh run once for each view model instance rather
    // than on every recomposition.
    LaunchedEffect(model) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackCashCurrencyOverviewScreen())
        model.refresh(controls)
    }
    BoleroScaffold(
        topBar = { LanguageScreenContent(controls, 11).invoke(currentComposer, 0) },
    ) { CashAccountCurrenciesContent(viewModel = model, controls = controls, contentPadding = it) }
}
