/*
 * Sends the alert-deletion request and turns its outcome into network states, which it hands to
 * processWithDefaults along with the shared error and success actions. invoke first reports
 * Loading and sends the request. It then routes a successful HTTP response to handleSuccess and
 * any other response to handleError, and both of those can end in handleServiceError. Thrown
 * failures other than cancellation go to the injected exception handler, such as
 * DeleteAlertExceptionHandler, while cancellation ends the call quietly. When the request handler
 * has its own error handler, session-expiry and maintenance errors go to it and skip the state
 * path.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.detail

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.builtins.serializer
import okhttp3.Response
import timber.log.Timber

class DeleteAlertNetworkCall(
    private val handler: ServiceRequestHandler,
    private val request: NormalServiceRequest<*>,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val scope: CoroutineScope,
    private val viewModel: ManageAlertsDetailViewModel,
) {

    /**
     * Both actions are built once per call object and serve as the callbacks for every
     * processWithDefaults call made here.
     */
    private val errorAction = DeleteAlertErrorAction(viewModel)
    private val successAction = DeleteAlertSuccessAction(viewModel)

    suspend operator fun invoke() {
        // Loading goes out before the request is sent, so it comes before every later state of
        // this call.
        processWithDefaults(NetworkDataState.Loading, errorAction::invoke, successAction::invoke)
        try {
            val response = handler.normalDispatcher.request(request)
            // A null body throws here and, like an I/O failure, lands in the generic catch below.
            // The body is read once, before the status check, because both branches need the text.
            val body = response.body!!.string()
            if (response.isSuccessful) {
                handleSuccess(response, body)
            } else {
                handleError(response, body)
            }
        } catch (e: MissingFieldException) {
            // This catch sits before the generic one so it gets its own log line, but both routes
            // call the exception handler the same way.
            Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        } catch (e: CancellationException) {
            // Cancelled
        } catch (e: Exception) {
            Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        }
    }

    private suspend fun handleSuccess(response: okhttp3.Response, body: String) {
        if (body.isEmpty()) {
            // An empty success body is passed on as empty text without decoding.
            processWithDefaults(
                state = NetworkDataState.Success(body),
                onError = errorAction::invoke,
                onSuccess = successAction::invoke,
            )
        } else {
            try {
                // The body is decoded as a JSON string: a quoted "done" yields done, while a bare
                // word or an object fails and falls to the catch below.
                processWithDefaults(
                    state = NetworkDataState.Success(handler.json.decodeFromString(String.serializer(), body)),
                    onError = errorAction::invoke,
                    onSuccess = successAction::invoke,
                )
            } catch (e: CancellationException) {
                // Handled silently by invoke()
                throw e
            } catch (e: Exception) {
                // A success body that is not a JSON string becomes an error carrying only the HTTP
                // code, for example 200.
                Dynatrace.reportError("Deserialization failure success", e)
                Timber.d(e, "💣 Failed to deserialize success to String")
                handleServiceError(
                    BoleroServiceError(
                        status = response.code,
                    )
                )
            }
        }
    }

    private suspend fun handleError(response: okhttp3.Response, body: String) {
        try {
            val error = handler.json.decodeFromString(BoleroServiceError.serializer(), body)
            // A missing status is filled in from the HTTP response, so a decoded error without a
            // status on a 404 gets 404. A status sent in the body is kept.
            if (error.status == null) {
                error.status = response.code
            }
            handleServiceError(error)
        } catch (e: Exception) {
            // An error body that cannot be read still yields an error, carrying just the response
            // code.
            Dynatrace.reportError("Deserialization failure error", e)
            Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
            handleServiceError(BoleroServiceError(status = response.code))
        }
    }

    private suspend fun handleServiceError(error: BoleroServiceError) {
        // The state path is taken when no error handler is set, or when the error is neither
        // session expiry nor maintenance. Only both conditions together send the error to the
        // error handler instead.
        if (handler.errorHandler == null || !error.isSessionExpiredOrMaintenance()) {
            processWithDefaults(
                state = NetworkDataState.Error(error),
                onError = errorAction::invoke,
                onSuccess = successAction::invoke,
            )
        } else {
            handler.errorHandler?.invoke(error)
        }
    }
}
