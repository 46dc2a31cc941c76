/*
 * Receives each streamed balances response and writes the matching state into the provider. emit
 * first cancels the timeout job, so any response ends the wait, then stores success data or routes
 * the error. A session expiry or maintenance error goes to the request handler's errorHandler when
 * one is set and leaves the provider's state unchanged. Every other error is reported with the
 * request path when present and stored as an Error state.
 */
package com.elrodor.bolero.data.provider.data

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountBalancesResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

class StreamingResponseCollector(
    private val timeoutJob: Job?,
    private val handler: ServiceRequestHandler,
    private val request: StreamingServiceRequest<*>,
    private val provider: CashAccountProvider
) : FlowCollector<StreamingResponse<CashAccountBalancesResponse>> {
    override suspend fun emit(value: StreamingResponse<CashAccountBalancesResponse>) {
        timeoutJob?.cancel()

        when (value) {
            is StreamingResponse.Success -> setSuccessState(value)
            is StreamingResponse.Error -> setRequestErrorState(
                value = value,
                requestResult = handler,
                request = request
            )
        }
    }

    private fun setSuccessState(it: StreamingResponse.Success<CashAccountBalancesResponse>) {
        provider.mutableState.value = NetworkDataState.Success(it.data)
    }

    private fun setRequestErrorState(
        value: StreamingResponse.Error<CashAccountBalancesResponse>,
        requestResult: ServiceRequestHandler,
        request: StreamingServiceRequest<*>
    ) {
        val errorHandler = requestResult.errorHandler
        val error = value.error
        // All three conditions must hold; with no errorHandler, such an error falls through to the
        // ordinary Error state below.
        if (errorHandler != null && error != null && error.isSessionExpiredOrMaintenance()) {
            Dynatrace.reportError(
                "Streaming network request error - LOGOUT",
                error
            )
            errorHandler.invoke(error)
            return
        }

        if (error != null) {
            Dynatrace.reportError("Streaming network request error - " + request.path, error)
        }

        // A null error still produces Error(null), so the provider never stays in Loading after an
        // error response.
        provider.mutableState.value = NetworkDataState.Error(error)
    }
}
