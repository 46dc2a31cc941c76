/*
 * Runs the currencies request for the convert view model and maps every outcome to a
 * NetworkDataState. It publishes Loading, sends the request, reads the body once as a string, then
 * decodes it as the response on HTTP success or as a BoleroServiceError otherwise. Each state is
 * stored in currencyAndAccountBuilder before processWithDefaults is called with refresh as the
 * success action. Decode failures become service errors, while request failures go to the supplied
 * exception handler.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountConvertCurrenciesResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

/**
 * scope only supplies the context passed to exceptionHandler; nothing is launched on it here.
 */
internal suspend fun CashAccountConvertViewModel.executeNetworkRequest(
    serviceRequestHandler: ServiceRequestHandler,
    serviceRequest: NormalServiceRequest,
    exceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope
) {
    currencyAndAccountBuilder.setCurrenciesState(NetworkDataState.Loading)
    processWithDefaults(
        NetworkDataState.Loading,
        null,
        this::refresh
    )
    try {
        val response = serviceRequestHandler.normalDispatcher.request(serviceRequest)

        // The body is read once and reused by both the success and the error decoder.
        val body = response.body.string()

        if (response.isSuccessful) {
            // The "{}" decode sits outside the inner try, so if the response type has required
            // fields, a MissingFieldException falls to the outer catch and the exception handler
            // rather than to handleServiceError.
            if (body.isEmpty()) {
                // An empty body is decoded as an empty object
                val success = NetworkDataState.Success(
                    serviceRequestHandler.json.decodeFromString(
                        CashAccountConvertCurrenciesResponse.serializer(),
                        "{}"
                    )
                )
                currencyAndAccountBuilder.setCurrenciesState(success)
                processWithDefaults(
                    success,
                    null,
                    this::refresh
                )
            } else {
                try {
                    val success = NetworkDataState.Success(
                        serviceRequestHandler.json.decodeFromString(
                            CashAccountConvertCurrenciesResponse.serializer(),
                            body
                        )
                    )
                    currencyAndAccountBuilder.setCurrenciesState(success)
                    processWithDefaults(
                        success,
                        null,
                        this::refresh
                    )
                } catch (ce: CancellationException) {
                    // Cancellation is rethrown so the outer catch swallows it instead of reporting
                    // it as a decode failure.
                    throw ce
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure success", e)
                    Timber.d(e, "\ud83d\udca3 Failed to deserialize success to CashAccountConvertCurrenciesResponse")
                    // An undecodable success body still becomes a service error: a 200 with
                    // malformed JSON yields BoleroServiceError(11, 200, null, null).
                    val decodedError = BoleroServiceError(11, response.code, null, null)
                    handleServiceError(
                        serviceRequestHandler = serviceRequestHandler,
                        error = decodedError
                    )
                }
            }
        } else {
            try {
                val error = serviceRequestHandler.json.decodeFromString(
                    BoleroServiceError.serializer(),
                    body
                )

                // Fills a missing status from the HTTP code, so a 503 whose error body has no
                // status is handled as status 503.
                if (error.status == null) {
                    error.status = response.code
                }

                handleServiceError(serviceRequestHandler = serviceRequestHandler, error = error)
            } catch (e: Exception) {
                Dynatrace.reportError("Deserialization failure error", e)
                Timber.d(e, "\ud83d\udca3 Failed to deserialize error to BoleroServiceError")
                // Same fallback as for an undecodable success body, here carrying the failing HTTP
                // code.
                val decodedError = BoleroServiceError(11, response.code, null, null)
                handleServiceError(
                    serviceRequestHandler = serviceRequestHandler,
                    error = decodedError
                )
            }
        }
    } catch (e: MissingFieldException) {
        // Reached by failures outside the inner tries, such as the empty-body decode; this arm and
        // the generic one both forward to exceptionHandler with the scope's context.
        Timber.d(
            e,
            "\ud83d\udca3 A required parameter is null. Please double check the parameters."
        )
        exceptionHandler.handleException(scope.coroutineContext, e)
    } catch (ce: CancellationException) {
        // Cancelled requests are ignored
    } catch (e: Exception) {
        // Anything else ends here, including a failed request or a throw from handleServiceError
        // inside a catch block; placing this arm after the cancellation arm keeps cancellation out
        // of it.
        Timber.d(
            e,
            "\ud83d\udca3 This endpoint is most likely non-existent. Please double check the endpoint."
        )
        exceptionHandler.handleException(scope.coroutineContext, e)
    }
}

/**
 * Publishes a service error as an Error state, unless the request handler's own callback takes it.
 */
internal suspend fun CashAccountConvertViewModel.handleServiceError(
    serviceRequestHandler: ServiceRequestHandler,
    error: BoleroServiceError
) {
    // Session expired and maintenance errors go to the request handler's error callback when it is set
    if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
        // Returning here skips the builder and processWithDefaults, so this screen keeps the
        // Loading state set at the start.
        serviceRequestHandler.errorHandler?.invoke(error)
        return
    }

    val errorState = NetworkDataState.Error(error)
    currencyAndAccountBuilder.setCurrenciesState(errorState)
    processWithDefaults(
        errorState,
        null,
        this::refresh
    )
}
