/*
 * Marks the balance as failed with no error detail when the streaming request throws.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer

import com.elrodor.bolero.data.state.NetworkDataState

internal class ExceptionLogger(
    private val viewModel: CashAccountTransferViewModel,
) {
    operator fun invoke() {
        viewModel.setBalanceState(NetworkDataState.Error(null))
    }
}
