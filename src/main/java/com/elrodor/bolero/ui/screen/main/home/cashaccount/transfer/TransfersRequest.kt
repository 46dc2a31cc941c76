/*
 * Fetches pending cash account transfers and publishes the outcome as a NetworkDataState in the
 * view model's portfolioState. It sets Loading, waits for the response, then decodes a success
 * body into CashAccountPendingTransfersResponse or an error body into BoleroServiceError. When an
 * errorHandler is set, session-expiry or maintenance errors go to it instead of into
 * portfolioState. Exceptions not handled inside reach the passed exceptionHandler, which writes
 * the error state.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountPendingTransfersResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

suspend fun ServiceRequestHandler.runTransfersRequest(
    request: NormalServiceRequest<CashAccountPendingTransfersResponse>,
    exceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
    model: CashAccountTransferViewModel,
) {
    try {
        // Set before the call so the screen shows loading. Paths that hand off to errorHandler
        // never overwrite it, so it stays Loading there.
        model.portfolioState.value = NetworkDataState.Loading
        val response = normalDispatcher.request(
            request = request,
        )
        // The body is read once as text and shared by both branches. A null body throws here and
        // ends in the last catch.
        val responseBody = response.body!!.string()
        when {
            response.isSuccessful -> {
                // An empty success body is decoded as an empty JSON object rather than parsed as
                // an empty string. Any required field missing here raises the
                // MissingFieldException caught by the outer handler.
                if (responseBody.isEmpty()) {
                    model.portfolioState.value = NetworkDataState.Success(
                        data = json.decodeFromString(
                            CashAccountPendingTransfersResponse.serializer(),
                            "{}",
                        ),
                    )
                    return
                }
                try {
                    model.portfolioState.value = NetworkDataState.Success(
                        data = json.decodeFromString(
                            deserializer = CashAccountPendingTransfersResponse.serializer(),
                            string = responseBody,
                        ),
                    )
                    return
                } catch (e: CancellationException) {
                    // Ignore This
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure success", e)
                    Timber.d(e, "\uD83D\uDCA3 Failed to deserialize success to CashAccountPendingTransfersResponse")
                    // Try to report the correct error if possible
                    var boleroError = BoleroServiceError(status = response.code)
                    if (errorHandler != null && boleroError.isSessionExpiredOrMaintenance()) {
                        errorHandler?.invoke(boleroError)
                        return
                    }
                    model.portfolioState.value = NetworkDataState.Error(error = boleroError)
                }
            }
            !response.isSuccessful -> {
                try {
                    val boleroError = json.decodeFromString(
                        deserializer = BoleroServiceError.serializer(),
                        string = responseBody,
                    )
                    // Fills the status from HTTP when the body lacks one, so a 503 error body
                    // without a status becomes status 503.
                    if (boleroError.status == null) {
                        boleroError.status = response.code
                    }
                    if (errorHandler != null && boleroError.isSessionExpiredOrMaintenance()) {
                        errorHandler?.invoke(boleroError)
                        return
                    }
                    model.portfolioState.value = NetworkDataState.Error(error = boleroError)
                } catch (e1: Exception) {
                    Dynatrace.reportError("Deserialization failure error", e1)
                    Timber.d(e1, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")

                    // Try to report the correct error if possible
                    var boleroError = BoleroServiceError(status = response.code)
                    if (errorHandler != null && boleroError.isSessionExpiredOrMaintenance()) {
                        errorHandler?.invoke(boleroError)
                        return
                    }
                    model.portfolioState.value = NetworkDataState.Error(error = boleroError)
                }
            }
        }
    } catch (e: MissingFieldException) {
        // The inner decodes catch every Exception themselves, so this branch is reached from the
        // empty-body decode above.
        Timber.d(e, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
        exceptionHandler.handleException(scope.coroutineContext, e)
    } catch (e: CancellationException) {
        // Ignore This
    } catch (e: Exception) {
        // Covers failures of the request itself and anything else thrown outside the inner
        // catches.
        Timber.d(
            e,
            "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.",
        )
        exceptionHandler.handleException(scope.coroutineContext, e)
    }
}
