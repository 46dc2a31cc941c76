/*
 * Turns a numeric tab index into one of four transfer screens. Each screen gets the same controls
 * and the same shared view model, so all of them read one source of state.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer

import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.cashin.CashAccountTransferInScreen
import com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.cashout.CashAccountTransferOutScreen
import com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.cashout.transfers.CashAccountTransferPendingScreen

class CashAccountTransferTabContent(
    val controls: ScreenControls,
    val viewModel: CashAccountTransferViewModel,
    val tabIndex: Int,
) {

    @Composable
    operator fun invoke() {
        // Index 0 picks CashAccountTransferScreen, 1 the in screen and 2 the out screen. Every
        // other value, including negatives and 3 or more, falls through to the pending screen.
        when(tabIndex) {
            0 -> CashAccountTransferScreen(controls, viewModel)
            1 -> CashAccountTransferInScreen(controls, viewModel)
            2 -> CashAccountTransferOutScreen(controls, viewModel)
            else -> CashAccountTransferPendingScreen(controls, viewModel)
        }
    }
}
