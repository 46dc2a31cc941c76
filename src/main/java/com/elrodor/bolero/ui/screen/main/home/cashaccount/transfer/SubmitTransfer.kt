package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.submitTransfer(
    cashAccountTransferViewModel: CashAccountTransferViewModel,
    target: String,
    value: Double,
    comment: String,
    currency: String,
) {
    // TransferSubmitter gets this scope and reacts to the accounts-state emissions collected here.
    cashAccountTransferViewModel.accountProvider.currentAccount.collectFlow(
        this,
        TransferSubmitter(this, target, value, comment, currency, cashAccountTransferViewModel)
    )
}
