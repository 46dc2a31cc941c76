/*
 * Performs one creatable-currencies request and writes its outcome into the model's state. It sets
 * Loading, sends the request, then branches on HTTP success: a success body is decoded to the
 * response type, a failure body to the service error type, and a failed decode becomes an error
 * carrying only the HTTP code. Session-expired or maintenance errors go to the global errorHandler
 * instead of state when one is set.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.add

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountCreatableCurrenciesResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.decodeFromString
import timber.log.Timber

class FetchCurrenciesRequestBlock(
    private val handler: ServiceRequestHandler,
    private val request: NormalServiceRequest<CashAccountCreatableCurrenciesResponse>,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val scope: CoroutineScope,
    private val model: AddCashAccountViewModel,
) {

    suspend operator fun invoke() {
        // Set before sending, so every account emission shows the loader again even after an
        // earlier success.
        model.updateState(NetworkDataState.Loading)
        try {
            val response = handler.normalDispatcher.request(request)
            val responseBodyString = response.body!!.string()
            val isSuccess = response.isSuccessful
            val statusCode = response.code
            if (isSuccess) {
                if (responseBodyString.isEmpty()) {
                    // An empty success body is decoded as an empty JSON object, so the response
                    // type must accept {}; if it cannot, the MissingFieldException escapes to the
                    // outer catch and becomes Error(null).
                    val parsedResponse = handler.json.decodeFromString<CashAccountCreatableCurrenciesResponse>("{}")
                    model.updateState(NetworkDataState.Success(parsedResponse))
                    return
                }
                try {
                    val parsedResponse = handler.json.decodeFromString<CashAccountCreatableCurrenciesResponse>(responseBodyString)
                    model.updateState(NetworkDataState.Success(parsedResponse))
                } catch (cancellation: CancellationException) {
                    // Rethrown so the outer catch ends quietly instead of treating cancellation as
                    // a decode failure.
                    throw cancellation
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure success", e)
                    Timber.d(e, "💣 Failed to deserialize success to CashAccountCreatableCurrenciesResponse")
                    val error = BoleroServiceError(status = statusCode)
                    // When a global error handler exists and the error is session-expired or
                    // maintenance, it takes over and the method returns, leaving state at Loading.
                    handler.errorHandler?.let { errorHandler ->
                        if (error.isSessionExpiredOrMaintenance()) {
                            errorHandler(error)
                            return
                        }
                    }
                    model.updateState(NetworkDataState.Error(error))
                }
            } else {
                try {
                    val parsedError = handler.json.decodeFromString<BoleroServiceError>(responseBodyString)
                    // Fills in the HTTP code when the body had no status, e.g. a 503 body without
                    // status becomes status 503, before the check and the published error see it.
                    if (parsedError.status == null) parsedError.status = statusCode
                    handler.errorHandler?.let { errorHandler ->
                        if (parsedError.isSessionExpiredOrMaintenance()) {
                            errorHandler(parsedError)
                            return
                        }
                    }
                    model.updateState(NetworkDataState.Error(parsedError))
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
                    val error = BoleroServiceError(status = statusCode)
                    handler.errorHandler?.let { errorHandler ->
                        if (error.isSessionExpiredOrMaintenance()) {
                            errorHandler(error)
                            return
                        }
                    }
                    model.updateState(NetworkDataState.Error(error))
                }
            }
        } catch (requiredParameterException: MissingFieldException) {
            Timber.d(requiredParameterException, "💣 A required parameter is null. Please double check the parameters.")
            // Missing required fields are logged apart from other failures but end the same way,
            // as Error(null).
            exceptionHandler.handleException(scope.coroutineContext, requiredParameterException)
        } catch (cancellation: CancellationException) {
            // Do nothing
        } catch (exception: Exception) {
            // Any other exception, such as a transport failure or a missing body failing the !!
            // above, goes to the exception handler, which sets Error(null).
            Timber.d(exception, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
            exceptionHandler.handleException(scope.coroutineContext, exception)
        }
    }
}
