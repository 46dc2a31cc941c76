/*
 * Runs one create-alert network request and turns its outcome into NetworkDataState values for the
 * view model. execute delivers Loading, then sends the request through the handler's normal
 * dispatcher. handleResponse decodes a successful body as CreateAlertResponse and any other body
 * as BoleroServiceError. When the handler has an errorHandler set and an error is session-expired
 * or maintenance, that error goes to the errorHandler instead of the view model.
 */
package com.elrodor.bolero.ui.screen.main.alert

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.alerts.CreateAlertResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import okhttp3.Response
import timber.log.Timber

class CreateAlertSaveRequest(
    private val handler: ServiceRequestHandler,
    private val request: NormalServiceRequest<*>,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val scope: CoroutineScope,
    private val viewModel: CreateAlertViewModel,
) {

    /**
     * Loading is always delivered first; after that, only handleResponse delivers a Success or
     * Error state to the view model.
     */
    suspend fun execute() {
        deliver(NetworkDataState.Loading)
        try {
            handleResponse(handler.normalDispatcher.request(request))
        } catch (e: MissingFieldException) {
            // Thrown exceptions are not delivered as Error states. They go to the coroutine
            // exception handler with this scope's context, so after Loading the view model gets
            // nothing more from this call.
            Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
            exceptionHandler.handleException(this.scope.coroutineContext, e)
        } catch (ignored: CancellationException) {
            // A cancelled request delivers nothing
        } catch (e: Exception) {
            Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
            exceptionHandler.handleException(this.scope.coroutineContext, e)
        }
    }

    private suspend fun handleResponse(t: Response) {
        // The body is read once and reused for both success and error decoding. A null body throws
        // NullPointerException, which reaches execute's generic catch.
        val body = t.body!!.string()
        if (t.isSuccessful) {
            if (body.isEmpty()) {
                // An empty success body is decoded from an empty JSON object, so Success still
                // carries a CreateAlertResponse. If a field has no default, MissingFieldException
                // is thrown here, outside the inner try, and is caught in execute.
                deliver(NetworkDataState.Success(handler.json.decodeFromString(CreateAlertResponse.serializer(), "{}")))
                return
            }
            try {
                val data = handler.json.decodeFromString(CreateAlertResponse.serializer(), body)
                deliver(NetworkDataState.Success(data))
                return
            } catch (ignored: CancellationException) {
                return
            } catch (cause: Exception) {
                Dynatrace.reportError("Deserialization failure success", cause)
                Timber.d(cause, "💣 Failed to deserialize success to CreateAlertResponse")
                // A success status with an unreadable body becomes an error holding only the HTTP
                // code, for example 200. It passes the same session check as other errors.
                val error = BoleroServiceError(status = t.code)
                val onErrorAction = handler.errorHandler
                if (onErrorAction != null && error.isSessionExpiredOrMaintenance()) {
                    onErrorAction(error)
                    return
                }
                deliver(NetworkDataState.Error(error))
                return
            }
        }
        // For a non-success response, a status missing from the decoded error is filled from the
        // HTTP code. For example, a 503 response whose body lacks status yields status 503.
        try {
            val error = handler.json.decodeFromString(BoleroServiceError.serializer(), body)

            if (error.status == null) {
                error.status = t.code
            }

            val onErrorAction = handler.errorHandler
            if (onErrorAction != null && error.isSessionExpiredOrMaintenance()) {
                onErrorAction(error)
                return
            }

            deliver(NetworkDataState.Error(error))
        } catch (cause: Exception) {
            Dynatrace.reportError("Deserialization failure error", cause)
            Timber.d(cause, "💣 Failed to deserialize error to BoleroServiceError")
            // An error body that cannot be decoded falls back to an error holding only the HTTP
            // code.
            val error = BoleroServiceError(status = t.code)
            val onErrorAction = handler.errorHandler
            if (onErrorAction != null && error.isSessionExpiredOrMaintenance()) {
                onErrorAction(error)
                return
            }
            deliver(NetworkDataState.Error(error))
        }
    }

    /**
     * Each state is handed to process, which calls the view model's onSaveLoading, onSaveSuccess
     * or onSaveError.
     */
    private suspend fun deliver(data: NetworkDataState<CreateAlertResponse>) {
        process(
            state = data,
            onLoading = viewModel::onSaveLoading,
            onSuccess = viewModel::onSaveSuccess,
            onError = viewModel::onSaveError
        )
    }
}
