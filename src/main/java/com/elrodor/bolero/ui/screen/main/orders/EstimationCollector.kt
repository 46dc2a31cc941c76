/*
 * Collects account rows and, for each one, marks the order response and estimation state as
 * loading, waits, then starts a light order form request for that account in the supplied scope.
 * The request runs in its own coroutine, so collection resumes without waiting for the response.
 */
package com.elrodor.bolero.ui.screen.main.orders

import com.elrodor.bolero.data.model.requests.normal.orders.OrderFormLightRequest
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.screen.main.orders.state.EstimationUiState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class EstimationCollector(
    private val viewModel: OrderViewModel,
    private val delayDuration: Duration?,
    private val scope: CoroutineScope,
    private val formBuilder: OrderFormBuilder,
) : FlowCollector<AccountsResponse.Row> {
    override suspend fun emit(value: AccountsResponse.Row) {
        fetchEstimationFor(value)
    }

    suspend fun fetchEstimationFor(value: AccountsResponse.Row) {
        viewModel.setOrderResponse(NetworkDataState.Loading)
        viewModel.estimationUiState.value = EstimationUiState(isLoading = true)
        // A null delayDuration falls back to 250 ms; because emit suspends here, the upstream flow
        // cannot hand over the next row until this wait ends.
        delay(delayDuration ?: 250.milliseconds)
        val request = OrderFormLightRequest(
            iwNotation = viewModel.iwNotation,
            clientAccountId = value.rowId,
            form = formBuilder,
        )
        scope.launch(
            NetworkRequestExceptionHandler(
                scope = scope,
                model = viewModel,
                builder = formBuilder,
            ),
        ) {
            // The handler given to launch above is read back from this coroutine's context, so
            // networkRequest gets that same handler.
            networkRequest(viewModel.serviceRequestHandler, request, coroutineContext[CoroutineExceptionHandler]!!, scope, viewModel, formBuilder)
        }
    }
}
