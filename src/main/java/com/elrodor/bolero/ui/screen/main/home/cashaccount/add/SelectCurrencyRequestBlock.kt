/*
 * Sends one create-account request for the picked currency and routes each outcome through
 * SelectCurrencyStateBlock, which drives the loader, messages and navigation. The response type is
 * Unit, so a success carries no data; the branches follow the same shape as the currency fetch,
 * with session-expired or maintenance errors passed to the global errorHandler when one is set.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.add

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountCreatableCurrenciesResponse.Row
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.decodeFromString
import timber.log.Timber

class SelectCurrencyRequestBlock(
    private val row: Row,
    private val handler: ServiceRequestHandler,
    private val request: NormalServiceRequest<Unit>,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val scope: CoroutineScope,
    private val model: AddCashAccountViewModel,
) {

    suspend operator fun invoke() {
        // Shows the loading dialog before the request goes out; every later branch except the
        // errorHandler hand-off and cancellation dismisses it through the error or success block.
        SelectCurrencyStateBlock(row, model)(NetworkDataState.Loading)
        try {
            val response = handler.normalDispatcher.request(request)
            val responseBodyString = response.body!!.string()
            val isSuccess = response.isSuccessful
            val statusCode = response.code
            if (isSuccess) {
                if (responseBodyString.isEmpty()) {
                    // An empty success body is decoded as {}, which the Unit serializer accepts,
                    // so an empty successful response still counts as success.
                    val parsedResponse = handler.json.decodeFromString<Unit>("{}")
                    SelectCurrencyStateBlock(
                        row,
                        model
                    )(NetworkDataState.Success(parsedResponse as Unit))
                    return
                }
                try {
                    // A non-empty success body must also decode as Unit; otherwise the catch below
                    // reports it as an error with only the HTTP code.
                    val parsedResponse = handler.json.decodeFromString<Unit>(responseBodyString)
                    SelectCurrencyStateBlock(
                        row,
                        model
                    )(NetworkDataState.Success(parsedResponse as Unit))
                } catch (cancellation: CancellationException) {
                    // Rethrown so the outer catch drops it without showing an error.
                    throw cancellation
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure success", e)
                    Timber.d(e, "💣 Failed to deserialize success to Unit")
                    val error = BoleroServiceError(status = statusCode)
                    // Session-expired or maintenance goes to the global handler and returns, so no
                    // state block runs and the loader is not dismissed here.
                    handler.errorHandler?.let { errorHandler ->
                        if (error.isSessionExpiredOrMaintenance()) {
                            errorHandler(error)
                            return
                        }
                    }
                    SelectCurrencyStateBlock(row, model)(NetworkDataState.Error(error))
                }
            } else {
                try {
                    val parsedError = handler.json.decodeFromString<BoleroServiceError>(responseBodyString)
                    // Uses the HTTP code when the body lacks a status, e.g. a 409 without status
                    // gives status 409, before the check and the message see it.
                    if (parsedError.status == null) parsedError.status = statusCode
                    handler.errorHandler?.let { errorHandler ->
                        if (parsedError.isSessionExpiredOrMaintenance()) {
                            errorHandler(parsedError)
                            return
                        }
                    }
                    // Other parsed errors reach SelectCurrencyErrorBlock, which hides the loader
                    // and shows a message converted from the error.
                    SelectCurrencyStateBlock(row, model)(NetworkDataState.Error(parsedError))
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
                    SelectCurrencyStateBlock(row, model)(NetworkDataState.Error(error))
                }
            }
        } catch (requiredParameterException: MissingFieldException) {
            Timber.d(requiredParameterException, "💣 A required parameter is null. Please double check the parameters.")
            // Missing required fields and the other exceptions below both end in the exception
            // handler, which sends Error(null) through the state block.
            exceptionHandler.handleException(scope.coroutineContext, requiredParameterException)
        } catch (cancellation: CancellationException) {
            // Do nothing
        } catch (exception: Exception) {
            Timber.d(exception, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
            exceptionHandler.handleException(scope.coroutineContext, exception)
        }
    }
}
