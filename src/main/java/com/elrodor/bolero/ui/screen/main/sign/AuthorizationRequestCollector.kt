/*
 * Sends an authorization request for each account row that a flow emits. Each request is built
 * from the view model's authorization type and registration id, the emitted row id, the method
 * taken from the chosen method row, and the sign response's challenge. The request is sent through
 * the view model's service request handler in a new coroutine on the given scope. Failures
 * reported by the handler set signState to an error carrying that failure, and uncaught exceptions
 * in the coroutine set it to an error with no detail.
 */
package com.elrodor.bolero.ui.screen.main.sign

import com.elrodor.bolero.data.model.requests.normal.sign.AuthorizationRequest
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.data.model.responses.sign.AuthorizationMethodsResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.onespan.model.response.SignResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class AuthorizationRequestCollector(
    private val coroutine: CoroutineScope,
    private val viewModel: SignViewModel,
    private val signResponse: SignResponse,
    private val row: AuthorizationMethodsResponse.Row
) : FlowCollector<AccountsResponse.Row> {
    /**
     * Returns as soon as the coroutine is launched, without waiting for the request, so the flow
     * is not held up by the network call.
     */
    override suspend fun emit(value: AccountsResponse.Row) {
        val params = AuthorizationRequest(
            viewModel.authorizationType,
            value.rowId,
            viewModel.registrationId,
            row.toAuthorizationMethod()!!,
            signResponse.challenge
        )
        // Only exceptions that escape the launched coroutine reach this handler, and it records
        // them as Error(null).
        val exceptionHandler = CoroutineExceptionHandler { _, _ ->
            viewModel.signState.value = NetworkDataState.Error(null)
        }
        coroutine.launch(exceptionHandler) {
            viewModel.serviceRequestHandler.query<Unit>(
                request = params, onFailCallback = {
                    viewModel.signState.value = NetworkDataState.Error(it)
                },
                scope = coroutine
            )
        }
    }
}
