/*
 * For each account row passed in from the provider's current-account flow, this starts a request
 * for that account's external cash data. The mapped results go into the view model's externalState
 * and cashOutState. Any failure goes to ExternalNetworkExceptionHandler.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer

import com.elrodor.bolero.data.model.requests.normal.cashaccount.CashAccountExternalRequest
import com.elrodor.bolero.data.network.request.networkRequest
import com.elrodor.bolero.data.state.transform
import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

suspend fun CoroutineScope.collectExternal(
    model: CashAccountTransferViewModel,
) {
    val scope = this
    // Each request gets a tag from this counter, and only the request with the newest tag may
    // write state. If rows A then B arrive, A's late responses (tag 1) are dropped once B has
    // taken tag 2.
    val latestRequest = AtomicInteger(0)
    collectFlow(model.accountProvider.currentAccount, scope) { row ->
        val requestId = latestRequest.incrementAndGet()
        val exceptionHandler = ExternalNetworkExceptionHandler(
            CoroutineExceptionHandler,
            scope,
            model,
        )
        scope.launch(exceptionHandler) {
            model.serviceRequestHandler.networkRequest(scope, CashAccountExternalRequest(row.rowId)) { state ->
                if (requestId == latestRequest.get()) {
                    model.externalState.value = state.transform { ExternalResponseMapper()(it) }
                    model.cashOutState.value = state.transform { it.rows }
                }
            }
        }
    }
}
