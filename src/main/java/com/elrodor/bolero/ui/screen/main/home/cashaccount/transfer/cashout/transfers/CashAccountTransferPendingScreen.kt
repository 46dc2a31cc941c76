/*
 * Shows the pending cash-out transfers screen, a scaffold with a language-screen top bar and the
 * transfers list bound to the shared view model. On entry it logs the screen to analytics and asks
 * the view model to load cash-out data.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.cashout.transfers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer

import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.language.LanguageScreenContent
import com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.CashAccountTransferViewModel

@Composable
fun CashAccountTransferPendingScreen(
    controls: ScreenControls,
    viewModel: CashAccountTransferViewModel
) {
    // Keyed on viewModel, so tracking and loading run once per view model and not on every
    // recomposition.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackCashTransferOutOpenTransfersScreen())
        viewModel.initCashOut()
    }

    BoleroScaffold(
        topBar = { LanguageScreenContent(controls, 14).invoke(currentComposer, 0) },
        content = { CashOutTransfersContent(viewModel = viewModel, padding = it) }
    )
}
