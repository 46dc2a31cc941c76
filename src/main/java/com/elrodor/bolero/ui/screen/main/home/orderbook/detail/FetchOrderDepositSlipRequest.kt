/*
 * Runs one deposit-slip request on the handler's normal dispatcher and maps the outcome onto the
 * view model's cancel state. A success body decodes to OrderDepositSlipResponse and a failure body
 * to BoleroServiceError. Any decode failure falls back to an error built from the HTTP status
 * alone. Session-expired or maintenance errors go to errorHandler only when it is non-null. Other
 * exceptions are logged and passed to the injected exceptionHandler with the scope's context,
 * while cancellation is dropped.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.orderbook.OrderDepositSlipResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

/**
 * Publishes Loading, then Success or Error, to the view model's cancel state. A session-expired or
 * maintenance error goes to the global error handler instead and leaves the state at Loading.
 */
class FetchOrderDepositSlipRequest(
    private val handler: ServiceRequestHandler,
    private val request: NormalServiceRequest<*>,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val scope: CoroutineScope,
    private val viewModel: OrderDetailViewModel
) {

    suspend operator fun invoke() {
        // Set first, because a path that returns through errorHandler or ends in an outer catch
        // never updates the cancel state again.
        viewModel.updateCancelState(NetworkDataState.Loading)
        try {
            val response = handler.normalDispatcher.request(request)
            // A null body throws at the non-null assertion and lands in the last catch.
            val responseString = response.body!!.string()
            val status = response.code

            if (response.isSuccessful) {
                if (responseString.isEmpty()) {
                    // An empty body is decoded as an empty object
                    val success = handler.json.decodeFromString<OrderDepositSlipResponse>("{}")
                    viewModel.updateCancelState(NetworkDataState.Success(success))
                } else {
                    try {
                        val success = handler.json.decodeFromString<OrderDepositSlipResponse>(responseString)
                        viewModel.updateCancelState(NetworkDataState.Success(success))
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure success", e)
                        Timber.d(e, "\uD83D\uDCA3 Failed to deserialize success to OrderDepositSlipResponse")
                        // A success body that fails to decode becomes an error carrying only the
                        // HTTP status, e.g. 200.
                        val error = BoleroServiceError(status = status)
                        // With no errorHandler set, even a session-expired or maintenance error is
                        // published as an ordinary Error.
                        if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                            handler.errorHandler?.invoke(error)
                            return
                        }
                        viewModel.updateCancelState(NetworkDataState.Error(error))
                    }
                }
            } else {
                try {
                    val error = handler.json.decodeFromString<BoleroServiceError>(responseString)
                    // A decoded error that lacks its own status takes the HTTP code, e.g. a 404
                    // response whose body has no status ends up with status 404.
                    if (error.status == null) error.status = status
                    if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        handler.errorHandler?.invoke(error)
                        return
                    }
                    viewModel.updateCancelState(NetworkDataState.Error(error))
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(e, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")
                    val error = BoleroServiceError(status = status)
                    if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        handler.errorHandler?.invoke(error)
                        return
                    }
                    viewModel.updateCancelState(NetworkDataState.Error(error))
                }
            }
        } catch (e: MissingFieldException) {
            // The empty-body decode of "{}" is not wrapped in its own try, so a missing required
            // field on OrderDepositSlipResponse reaches this catch.
            Timber.d(e, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        } catch (e: CancellationException) {
            // Cancellation is ignored
        } catch (e: Exception) {
            // Catches dispatcher failures and the null-body case, and gives exceptionHandler the
            // scope's context rather than the failing coroutine's.
            Timber.d(e, "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        }
    }
}
