/*
 * Runs the transfer's signing request and turns its outcome into a screen state, handing each
 * state to process along with the loading, error and success handlers defined below. Loading is
 * processed before the request goes out, so the dialog stays up for the whole wait. Afterwards
 * exactly one state is processed or the request handler's errorHandler is called, unless an
 * exception escapes to the outer catches. The response body is read once and reused by every
 * branch. When a body cannot be decoded, the result is an error that carries only the HTTP status.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.model.responses.sign.SignResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

/**
 * Failures that do not become a screen state go to exceptionHandler, together with this scope's
 * context.
 */
private suspend fun CoroutineScope.transferNetworkRequest(
    serviceRequestHandler: ServiceRequestHandler,
    serviceRequest: NormalServiceRequest<SignResponse>,
    exceptionHandler: CoroutineExceptionHandler,
    cashAccountTransferViewModel: CashAccountTransferViewModel,
) {
    process(NetworkDataState.Loading as NetworkDataState<SignResponse>, firstStateHandler(cashAccountTransferViewModel), secondStateHandler(cashAccountTransferViewModel), thirdStateHandler(cashAccountTransferViewModel))
    try {
        val response = serviceRequestHandler.normalDispatcher.request(serviceRequest)
        with(serviceRequestHandler) {
            // The body is read into a string once, because each branch below needs its text.
            val responseContent = response.body!!.string()
            // A successful reply with an empty body still counts as success, by decoding an empty
            // JSON object. If SignResponse cannot be built from that object, the exception is not
            // caught here but by the outer catches.
            if (response.isSuccessful && responseContent.isEmpty()) {
                process(
                    NetworkDataState.Success(json.decodeFromString(SignResponse.serializer(), "{}")),
                    firstStateHandler(cashAccountTransferViewModel), secondStateHandler(cashAccountTransferViewModel), thirdStateHandler(cashAccountTransferViewModel)
                )
            } else if (!response.isSuccessful) {
                try {
                    val error = json.decodeFromString(BoleroServiceError.serializer(), responseContent)
                    // An error body without a status takes the HTTP code. For example, a 400 reply
                    // whose body omits status yields an error with status 400.
                    if (error.status == null) error.status = response.code
                    // When an errorHandler is set, session-expired or maintenance errors go to it
                    // and no state is processed, so this screen's error handler does not run.
                    if (errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        errorHandler?.invoke(error)
                    } else {
                        process(
                            NetworkDataState.Error<SignResponse>(error),
                            firstStateHandler(cashAccountTransferViewModel), secondStateHandler(cashAccountTransferViewModel), thirdStateHandler(cashAccountTransferViewModel)
                        )
                    }
                } catch (exception: Exception) {
                    Dynatrace.reportError("Deserialization failure error", exception)
                    Timber.d(exception, "💣 Failed to deserialize error to BoleroServiceError")
                    // An error body that cannot be read still becomes an error built from the HTTP
                    // code alone, so the same session and maintenance check applies to it.
                    val error = BoleroServiceError(status = response.code)
                    if (errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        errorHandler?.invoke(error)
                    } else {
                        process(
                            NetworkDataState.Error<SignResponse>(error),
                            firstStateHandler(cashAccountTransferViewModel), secondStateHandler(cashAccountTransferViewModel), thirdStateHandler(cashAccountTransferViewModel)
                        )
                    }
                }
            } else {
                try {
                    process(
                        NetworkDataState.Success(json.decodeFromString(SignResponse.serializer(), responseContent)),
                        firstStateHandler(cashAccountTransferViewModel), secondStateHandler(cashAccountTransferViewModel), thirdStateHandler(cashAccountTransferViewModel)
                    )
                } catch (exception: CancellationException) {
                    // Rethrown so that a cancellation raised while the handlers run is not turned
                    // into an error by the catch below. It then ends silently at the outer catch.
                    throw exception
                } catch (exception: Exception) {
                    Dynatrace.reportError("Deserialization failure success", exception)
                    Timber.d(exception, "💣 Failed to deserialize success to SignResponse")
                    // A success body that cannot be decoded is reported as an error with the
                    // response code. For example, a 200 reply gives an error with status 200.
                    val error = BoleroServiceError(status = response.code)
                    if (errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        errorHandler?.invoke(error)
                    } else {
                        process(
                            NetworkDataState.Error<SignResponse>(error),
                            firstStateHandler(cashAccountTransferViewModel), secondStateHandler(cashAccountTransferViewModel), thirdStateHandler(cashAccountTransferViewModel)
                        )
                    }
                }
            }
        }
    } catch (exception: MissingFieldException) {
        // This catch has to stay ahead of the general Exception catch, because
        // MissingFieldException is also an Exception and would otherwise be caught there.
        Timber.d(exception, "💣 A required parameter is null. Please double check the parameters.")
        exceptionHandler.handleException(this.coroutineContext, exception)
    } catch (exception: CancellationException) {
        // A cancelled request ends silently without reporting an error.
    } catch (exception: Exception) {
        // Any other failure lands here, including one thrown by the request call itself.
        Timber.d(exception, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
        exceptionHandler.handleException(this.coroutineContext, exception)
    }
}

/** Loading: the shared loading dialog covers the screen. */
private fun firstStateHandler(viewModel: CashAccountTransferViewModel): suspend () -> Unit = {
    viewModel.screenControls.loadingController.showDialog()
}

/** Error: the dialog closes and the error is shown as a message. */
private fun secondStateHandler(viewModel: CashAccountTransferViewModel): suspend (BoleroServiceError?) -> Unit = {
    viewModel.screenControls.loadingController.dismissDialog()
    viewModel.screenControls.messageController.show(it.toBoleroMessage(viewModel.screenControls.resources))
}

/** Success: the dialog closes and the transfer goes to the sign screen. */
private fun thirdStateHandler(viewModel: CashAccountTransferViewModel): suspend (SignResponse) -> Unit = {
    viewModel.screenControls.loadingController.dismissDialog()
    viewModel.navigator.navigateToSign(1486489, it.registrationId.value, AuthorizationType.CASH_ACCOUNT)
}
