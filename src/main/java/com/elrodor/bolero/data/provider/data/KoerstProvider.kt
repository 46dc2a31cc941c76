/*
 * Fetches a status from the backend and publishes the outcome as a state flow of loading, success
 * or error. Each requestStatus call cancels the previous job and launches a coroutine in the
 * provider's own scope. That coroutine sends the request and decodes the body as the status
 * response on success or as a service error otherwise. It writes the result to the shared
 * MutableStateFlow that observers read through stateFlow. Session-expired or maintenance errors go
 * to the handler's error callback instead, when one is set.
 */
package com.elrodor.bolero.data.provider.data

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.requests.normal.koerst.KoerstStatusRequest
import com.elrodor.bolero.data.model.responses.koerst.KoerstStatusResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import timber.log.Timber
import java.util.concurrent.CancellationException

class KoerstProvider(
    dispatcher: CoroutineDispatcher,
    private val serviceRequestHandler: ServiceRequestHandler,
) {

    private val scope = CoroutineScope(dispatcher)

    /**
     * Starts as Loading, so observers see Loading before the first call completes.
     */
    private val state: MutableStateFlow<NetworkDataState<KoerstStatusResponse?>> = MutableStateFlow(NetworkDataState.Loading)
    val stateFlow: StateFlow<NetworkDataState<KoerstStatusResponse?>> = state.asStateFlow()

    private var job: Job? = null

    fun requestStatus(force: Boolean) {
        // Without force, a held Success is reused and nothing is sent. Loading or Error always
        // refetches: after a Success, requestStatus(false) returns at once and requestStatus(true)
        // fetches again.
        if (!force && stateFlow.value is NetworkDataState.Success<*>) return
        // Cancels the earlier job so only the newest call's coroutine goes on to write the state.
        job?.cancel()
        state.value = NetworkDataState.Loading
        val request = KoerstStatusRequest()

        // Receives exceptions that escape the coroutine, and those the outer catch blocks forward
        // to it. It logs each one and writes the error state from a fresh coroutine in the same
        // scope.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Timber.d(throwable, "NetworkRequest failed")
            scope.launch { state.value = SharedSteps.errorState(throwable, null) }
        }

        job = scope.launch(exceptionHandler) {
            state.value = NetworkDataState.Loading
            try {
                val response = serviceRequestHandler.normalDispatcher.request(request)
                val json = serviceRequestHandler.json
                // A response with no body throws here, and the generic catch below turns that into
                // an error state.
                val body = response.body!!.string()
                when (response.isSuccessful) {
                    true -> {
                        // An empty successful body is decoded as "{}". If the response type has
                        // required fields, this throws MissingFieldException, which the outer
                        // catch handles.
                        if (body.isEmpty()) {
                            state.value = NetworkDataState.Success(
                                json.decodeFromString(KoerstStatusResponse.serializer(), "{}")
                            )
                        } else {
                            try {
                                state.value = NetworkDataState.Success(
                                    json.decodeFromString(KoerstStatusResponse.serializer(), body)
                                )
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Exception) {
                                Dynatrace.reportError("Deserialization failure success", e)
                                Timber.d(e, "\ud83d\udca3 Failed to deserialize success to KoerstStatusResponse")
                                // The body could not be read as a response, so the error carries
                                // only the HTTP code.
                                val error = BoleroServiceError(status = response.code)
                                // When the callback takes the error, the state is not written and
                                // stays Loading.
                                if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                                    serviceRequestHandler.errorHandler?.invoke(error)
                                } else {
                                    state.value = NetworkDataState.Error(error)
                                }
                            }
                        }
                    }
                    false -> {
                        try {
                            val error = json.decodeFromString(BoleroServiceError.serializer(), body)
                            // An error body without a status takes the HTTP code. For example, a
                            // 503 whose body omits status yields status 503.
                            if (error.status == null) {
                                error.status = response.code
                            }
                            if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                                serviceRequestHandler.errorHandler?.invoke(error)
                            } else {
                                state.value = NetworkDataState.Error(error)
                            }
                        } catch (e: Exception) {
                            Dynatrace.reportError("Deserialization failure error", e)
                            Timber.d(e, "\ud83d\udca3 Failed to deserialize error to BoleroServiceError")
                            val error = BoleroServiceError(status = response.code)
                            if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                                serviceRequestHandler.errorHandler?.invoke(error)
                            } else {
                                state.value = NetworkDataState.Error(error)
                            }
                        }
                    }
                }
            } catch (e: MissingFieldException) {
                // Decoding failures from missing required fields end in the same error state as
                // other failures.
                Timber.d(e, "\ud83d\udca3 A required parameter is null. Please double check the parameters.")
                exceptionHandler.handleException(scope.coroutineContext, e)
            } catch (e: CancellationException) {
                // A cancelled request ends without changing the state.
            } catch (e: Exception) {
                // Any other failure, such as a network error or a missing body, is forwarded to
                // the exception handler.
                Timber.d(e, "\ud83d\udca3 This endpoint is most likely non-existent. Please double check the endpoint.")
                exceptionHandler.handleException(scope.coroutineContext, e)
            }
        }
    }
}
