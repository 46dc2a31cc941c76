/*
 * Loads two independent lists for an idea detail screen, its publication updates and its
 * motivations, and exposes each as Compose state that starts as Loading. Each fetch method starts
 * one coroutine in viewModelScope unless its previous job is still active. That coroutine runs a
 * request routine that publishes Loading, sends the request through the shared
 * ServiceRequestHandler, and decodes the body into either a success or a BoleroServiceError.
 * Session-expired or maintenance errors go to the handler's errorHandler, when one is set, instead
 * of into the state. Other failures end in an error state set by a per-request
 * CoroutineExceptionHandler.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaPublicationMotivationsResponse
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaPublicationUpdatesResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import timber.log.Timber
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class IdeaDetailUpdatesViewModel(
    private val serviceRequestHandler: ServiceRequestHandler,
) : ViewModel() {

    /**
     * Read by the UI and written only through updateUpdates, so every state change for updates
     * passes through that one setter.
     */
    val updatesState = mutableStateOf<NetworkDataState<IdeaPublicationUpdatesResponse>>(NetworkDataState.Loading)
    /**
     * Kept so fetchUpdates can tell whether a request is still running; it is overwritten, not
     * cancelled, when a new fetch starts after the old one finished.
     */
    private var updatesJob: Job? = null
    val motivationsState = mutableStateOf<NetworkDataState<IdeaPublicationMotivationsResponse>>(NetworkDataState.Loading)
    private var motivationsJob: Job? = null

    fun fetchUpdates(
        serviceRequest: NormalServiceRequest<*>,
    ) {
        // A call made while the previous updates request is still active is dropped, not queued,
        // so two rapid calls send one request; once that job completes, the next call starts a new
        // one.
        if (updatesJob?.isActive == true) return
        // The same handler is both installed on the launched coroutine and passed into the
        // routine, so exceptions caught there and Throwables that escape the routine's catches
        // both end in the same error state.
        val exceptionHandler = UpdateRequestExceptionHandler(viewModelScope, this@IdeaDetailUpdatesViewModel)
        updatesJob = viewModelScope.launch(exceptionHandler) {
            fetchUpdateRequest(
                handler = serviceRequestHandler,
                request = serviceRequest,
                exceptionHandler = exceptionHandler,
                scope = viewModelScope,
            )
        }
    }

    fun fetchMotivations(serviceRequest: NormalServiceRequest<*>) {
        // Guards motivationsJob independently of updatesJob, so an updates request and a
        // motivations request can run at the same time.
        if (motivationsJob?.isActive == true) return
        val exceptionHandler = MotivationsRequestExceptionHandler(viewModelScope, this@IdeaDetailUpdatesViewModel)
        motivationsJob = viewModelScope.launch(exceptionHandler) {
            fetchMotivationsRequest(
                handler = serviceRequestHandler,
                request = serviceRequest,
                exceptionHandler = exceptionHandler,
                scope = viewModelScope,
            )
        }
    }

    private fun updateUpdates(state: NetworkDataState<IdeaPublicationUpdatesResponse>) {
        updatesState.value = state
    }

    private fun updateMotivations(state: NetworkDataState<IdeaPublicationMotivationsResponse>) {
        motivationsState.value = state
    }

    private suspend fun fetchUpdateRequest(
        handler: ServiceRequestHandler,
        request: NormalServiceRequest<*>,
        exceptionHandler: CoroutineExceptionHandler,
        scope: CoroutineScope,
    ) {
        // Publishing Loading first means a refresh shows Loading again even after an earlier
        // result was shown; if the error later goes to errorHandler, the state stays Loading.
        updateUpdates(NetworkDataState.Loading)

        try {
            val response = handler.normalDispatcher.request(request)
            val json = handler.json
            // The body is read fully as a string before the status check because both branches
            // decode it; a null body throws here and is handled by the outer catch.
            val body = response.body!!.string()
            val status = response.code
            if (response.isSuccessful) {
                // A successful response with an empty body is decoded from an empty JSON object,
                // so the result holds the response type's default field values instead of failing
                // to parse.
                if (body.isEmpty()) {
                    updateUpdates(NetworkDataState.Success(json.decodeFromString(IdeaPublicationUpdatesResponse.serializer(), "{}")))
                    return
                }
                try {
                    val result = json.decodeFromString(IdeaPublicationUpdatesResponse.serializer(), body)
                    updateUpdates(NetworkDataState.Success(result))
                } catch (e: CancellationException) {
                    // Cancellation ends the request without publishing a state.
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure success", e)
                    Timber.d(e, "💣 Failed to deserialize success to IdeaPublicationUpdatesResponse")
                    // The response succeeded but its body could not be decoded, so an error
                    // carrying only the HTTP status is built; for example, a 200 with malformed
                    // JSON yields a BoleroServiceError with status 200.
                    val requestError = BoleroServiceError(status = status)
                    if (handler.errorHandler != null && requestError.isSessionExpiredOrMaintenance()) {
                        handler.errorHandler?.invoke(requestError)
                    } else {
                        updateUpdates(NetworkDataState.Error(requestError))
                    }
                }
            } else {
                try {
                    val serviceError = json.decodeFromString(BoleroServiceError.serializer(), body)
                    // The decoded error keeps its own status when the body has one; otherwise the
                    // HTTP code fills it, so a 503 response whose body omits status ends up with
                    // status 503.
                    if (serviceError.status == null) {
                        serviceError.status = status
                    }
                    // Errors the handler owns, session expiry or maintenance, are passed to
                    // errorHandler and no state is published; without an errorHandler they are
                    // published like any other error.
                    if (handler.errorHandler != null && serviceError.isSessionExpiredOrMaintenance()) {
                        handler.errorHandler?.invoke(serviceError)
                    } else {
                        updateUpdates(NetworkDataState.Error(serviceError))
                    }
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
                    // When the error body itself cannot be decoded, the fallback is an error built
                    // from the HTTP status alone, then routed by the same session or maintenance
                    // check.
                    val requestError = BoleroServiceError(status = status)
                    if (handler.errorHandler != null && requestError.isSessionExpiredOrMaintenance()) {
                        handler.errorHandler?.invoke(requestError)
                    } else {
                        updateUpdates(NetworkDataState.Error(requestError))
                    }
                }
            }
        } catch (e: MissingFieldException) {
            Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
            // The handler is called directly rather than the exception being rethrown, so the
            // coroutine completes normally after the error state is scheduled.
            exceptionHandler.handleException(scope.coroutineContext, e)
        } catch (e: CancellationException) {
            // Cancellation ends the request without publishing a state.
        } catch (e: Exception) {
            // Any other exception, such as a throw from the dispatcher or a null body, is logged
            // with a different hint and goes to the same handler.
            Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        }
    }

    private suspend fun fetchMotivationsRequest(
        handler: ServiceRequestHandler,
        request: NormalServiceRequest<*>,
        exceptionHandler: CoroutineExceptionHandler,
        scope: CoroutineScope,
    ) {
        // Mirrors fetchUpdateRequest step for step, but decodes IdeaPublicationMotivationsResponse
        // and writes only motivationsState, so a failure here leaves updatesState untouched.
        updateMotivations(NetworkDataState.Loading)

        try {
            val response = handler.normalDispatcher.request(request)
            val json = handler.json
            val body = response.body!!.string()
            val status = response.code
            if (response.isSuccessful) {
                if (body.isEmpty()) {
                    // As for updates, an empty successful body becomes a response decoded from an
                    // empty JSON object.
                    updateMotivations(NetworkDataState.Success(json.decodeFromString(IdeaPublicationMotivationsResponse.serializer(), "{}")))
                    return
                }
                try {
                    val result = json.decodeFromString(IdeaPublicationMotivationsResponse.serializer(), body)
                    updateMotivations(NetworkDataState.Success(result))
                } catch (e: CancellationException) {
                    // Cancellation ends the request without publishing a state.
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure success", e)
                    Timber.d(e, "💣 Failed to deserialize success to IdeaPublicationMotivationsResponse")
                    val requestError = BoleroServiceError(status = status)
                    if (handler.errorHandler != null && requestError.isSessionExpiredOrMaintenance()) {
                        handler.errorHandler?.invoke(requestError)
                    } else {
                        updateMotivations(NetworkDataState.Error(requestError))
                    }
                }
            } else {
                try {
                    val serviceError = json.decodeFromString(BoleroServiceError.serializer(), body)
                    // The HTTP code is used only when the decoded error has no status of its own.
                    if (serviceError.status == null) {
                        serviceError.status = status
                    }
                    if (handler.errorHandler != null && serviceError.isSessionExpiredOrMaintenance()) {
                        handler.errorHandler?.invoke(serviceError)
                    } else {
                        updateMotivations(NetworkDataState.Error(serviceError))
                    }
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
                    val requestError = BoleroServiceError(status = status)
                    if (handler.errorHandler != null && requestError.isSessionExpiredOrMaintenance()) {
                        handler.errorHandler?.invoke(requestError)
                    } else {
                        updateMotivations(NetworkDataState.Error(requestError))
                    }
                }
            }
        } catch (e: MissingFieldException) {
            Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        } catch (e: CancellationException) {
            // Cancellation ends the request without publishing a state.
        } catch (e: Exception) {
            Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        }
    }

    /**
     * Logs a failed updates request and publishes an error state for it.
     */
    private class UpdateRequestExceptionHandler(
        private val scope: CoroutineScope,
        private val viewModel: IdeaDetailUpdatesViewModel
    ): AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Publishes the error state from a new coroutine in the given scope rather than inline, so
         * the change lands after handleException returns; the context argument is unused and the
         * exception reaches only the log.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.d(exception, "NetworkRequest failed")
            scope.launch {
                // The error state comes from SharedSteps.errorState and is given no error object,
                // unlike the errors built from a response, which carry the HTTP status.
                viewModel.updateUpdates(SharedSteps.errorState(Unit, null))
            }
        }
    }

    /**
     * Logs a failed motivations request and publishes an error state for it.
     */
    private class MotivationsRequestExceptionHandler(
        private val scope: CoroutineScope,
        private val viewModel: IdeaDetailUpdatesViewModel
    ): AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Same as the updates handler but writes motivationsState, which is why each request kind
         * gets its own handler type.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.d(exception, "NetworkRequest failed")
            scope.launch {
                viewModel.updateMotivations(SharedSteps.errorState(Unit, null))
            }
        }
    }
}
