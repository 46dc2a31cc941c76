/*
 * Fetches external cash account data through a shared request handler and publishes the result
 * into two states on the transfer view model. execute marks both states as Loading, dispatches the
 * request, then decodes the body either as the success type or as a service error. Each outcome
 * passes through publishExternalState, so both states always receive views of the same result.
 * Session-expired or maintenance errors go to the handler's error callback when one is set, and
 * unexpected exceptions go to the coroutine exception handler.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountExternalResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.transform
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import okhttp3.Response
import timber.log.Timber

class FetchExternalRequest(
    private val handler: ServiceRequestHandler,
    private val request: NormalServiceRequest<CashAccountExternalResponse>,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val scope: CoroutineScope,
    private val viewModel: CashAccountTransferViewModel
) {
    suspend fun execute() {
        // Both states switch to Loading before dispatch; the catch branches below publish nothing,
        // so an escaping exception leaves them at Loading.
        viewModel.externalState.value = NetworkDataState.Loading
        viewModel.cashOutState.value = NetworkDataState.Loading
        try {
            performCrossplatformRequest(request)
        } catch (exception: MissingFieldException) {
            Timber.d(exception, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
            // A missing required field can come from decoding an empty body as {} below, which is
            // outside any inner try.
            exceptionHandler.handleException(scope.coroutineContext, exception)
        } catch (cancellationException: CancellationException) {
            // Request was cancelled
        } catch (exception: Exception) {
            // Cancellation is caught before this branch, so it never reaches the exception
            // handler.
            Timber.d(exception, "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.")
            exceptionHandler.handleException(scope.coroutineContext, exception)
        }
    }

    private suspend fun performCrossplatformRequest(request: NormalServiceRequest<CashAccountExternalResponse>) {
        val response = handler.normalDispatcher.request(request)
        response.handle(handler.json)
    }

    private suspend fun Response.handle(json: Json) {
        // The body can be read only once, so it is read here and reused by both branches.
        val responseBody = body!!.string()
        if (isSuccessful) {
            if (responseBody.isEmpty()) {
                // An empty success body decodes as {}, so every field takes its default value.
                val data = json.decodeFromString(CashAccountExternalResponse.serializer(), "{}")
                publishExternalState(NetworkDataState.Success(data))
            } else {
                try {
                    val data = json.decodeFromString(CashAccountExternalResponse.serializer(), responseBody)
                    publishExternalState(NetworkDataState.Success(data))
                } catch (cancellation: CancellationException) {
                    // This rethrow keeps cancellation from being reported as a deserialization
                    // error.
                    throw cancellation
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure success", e)
                    Timber.d(e, "\uD83D\uDCA3 Failed to deserialize success to CashAccountExternalResponse")
                    // When decoding fails, the error carries only the HTTP code.
                    publishError(BoleroServiceError(status = code))
                }
            }
        } else {
            try {
                val errorData = json.decodeFromString(BoleroServiceError.serializer(), responseBody)
                // A 503 error body without a status gets status 503.
                if (errorData.status == null) errorData.status = code
                publishError(errorData)
            } catch (e: Exception) {
                Dynatrace.reportError("Deserialization failure error", e)
                Timber.d(e, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")
                publishError(BoleroServiceError(status = code))
            }
        }
    }

    private suspend fun publishError(it: BoleroServiceError) {
        // Without a callback, session and maintenance errors fall through and are published as an
        // Error state.
        if (handler.errorHandler != null && it.isSessionExpiredOrMaintenance()) {
            handler.errorHandler?.invoke(it)
            return
        }
        publishExternalState(NetworkDataState.Error(error = it))
    }

    private suspend fun publishExternalState(
        state: NetworkDataState<CashAccountExternalResponse>
    ) {
        // The same state feeds both targets: externalState gets the mapper's output and
        // cashOutState gets only the rows.
        viewModel.externalState.value = state.transform { ExternalResponseMapper()(it) }
        viewModel.cashOutState.value = state.transform { it.rows }
    }
}
