/*
 * Loads the portfolio history filter form and turns the outcome into the view model's
 * NetworkDataState, setting Loading first. A successful response is decoded into Success. A failed
 * response is decoded into a BoleroServiceError, and any decoding failure falls back to an error
 * that carries only the HTTP code. Service errors go through reportServiceError, which may hand
 * them to the handler's errorHandler instead of changing the state. Other exceptions are logged
 * and passed to the supplied exception handler, and cancellation is rethrown.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioHistoryFilterFormResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import okhttp3.Response
import timber.log.Timber

internal suspend fun PortfolioHistoryFilterViewModel.performNetworkRequest(
    handler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    networkRequestExceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
) {
    updateState(NetworkDataState.Loading)

    try {
        val response: Response = handler.normalDispatcher.request(request)
        val json = handler.json
        // The body is read into a single string that both branches decode. A null body throws here
        // and is handled by the generic catch at the end.
        val body = response.body!!.string()

        if (response.isSuccessful) {
            if (body.isEmpty()) {
                // An empty success body is decoded as an empty JSON object. This sits outside the
                // inner try, so a required field without a default raises MissingFieldException,
                // which goes to the outer catch and the exception handler.
                updateState(NetworkDataState.Success(json.decodeFromString(PortfolioHistoryFilterFormResponse.serializer(), "{}")))
            } else {
                try {
                    val deserializedSuccess = json.decodeFromString(PortfolioHistoryFilterFormResponse.serializer(), body)
                    updateState(NetworkDataState.Success(deserializedSuccess))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure success", e)
                    Timber.d(e, "\uD83D\uDCA3 Failed to deserialize success to PortfolioHistoryFilterFormResponse")
                    reportServiceError(handler, BoleroServiceError(status = response.code))
                }
            }
        } else {
            try {
                val deserializedError = json.decodeFromString(BoleroServiceError.serializer(), body)
                // A status sent in the body is kept, and only a missing one is taken from the HTTP
                // code. For example, a 503 response whose body has no status ends up with status
                // 503.
                if (deserializedError.status == null) {
                    deserializedError.status = response.code
                }
                reportServiceError(handler, deserializedError)
            } catch (e: Exception) {
                Dynatrace.reportError("Deserialization failure error", e)
                Timber.d(e, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")
                reportServiceError(handler, BoleroServiceError(status = response.code))
            }
        }
    } catch (e: MissingFieldException) {
        Timber.d(e, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
        networkRequestExceptionHandler.handleException(scope.coroutineContext, exception = e)
    } catch (e: CancellationException) {
        // A cancelled request is passed on to the caller; the state is not changed here
        throw e
    } catch (e: Exception) {
        Timber.d(e, "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.")
        networkRequestExceptionHandler.handleException(scope.coroutineContext, exception = e)
    }
}

// Errors the handler's error callback takes care of go there, all others become the error state
private fun PortfolioHistoryFilterViewModel.reportServiceError(handler: ServiceRequestHandler, error: BoleroServiceError) {
    // Both conditions are required: without an errorHandler, even session-expired or maintenance
    // errors become the error state.
    if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
        handler.errorHandler?.invoke(error)
        return
    }
    updateState(NetworkDataState.Error(error))
}
