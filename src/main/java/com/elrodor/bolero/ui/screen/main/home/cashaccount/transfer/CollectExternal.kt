package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer

import com.elrodor.bolero.data.state.transform
import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.collectExternal(
    model: CashAccountTransferViewModel,
) {
    val scope = this
    // Every accounts emission starts a separate fetch for the full list, with its own handler
    // bound to this scope and model.
    collectFlow(model.accountProvider.accounts, scope) { accounts ->
        val exceptionHandler = ExternalNetworkExceptionHandler(
            CoroutineExceptionHandler,
            scope,
            model,
        )
        scope.launch(exceptionHandler) {
            val state = model.transferExternalFetcher.fetchExternalTransfers(accounts)
            model.externalState = state.transform(externalErrorMapper)
            model.cashOutState = state.transform { it.rows }
        }
    }
}
