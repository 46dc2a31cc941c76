/*
 * Loads the SQM contract as soon as the view model is created and exposes the outcome as
 * observable Compose state. The init block sends one request through the service request handler.
 * It decodes the body into a ContractResponse on success or a BoleroServiceError on failure, and
 * passes each result to updateState. When the handler's shared error callback is set,
 * session-expired or maintenance errors go to it instead of to the state.
 */
package com.elrodor.bolero.ui.screen.main.settings.sqm

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.local.contracts.ContractType
import com.elrodor.bolero.data.model.requests.normal.contracts.ContractRequest
import com.elrodor.bolero.data.model.responses.contracts.ContractResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import okhttp3.Response
import timber.log.Timber
import java.util.concurrent.CancellationException

class SqmIntroViewModel(
    serviceRequestHandler: ServiceRequestHandler,
    accountProvider: AccountProvider,
) : ViewModel() {
    /**
     * Starts as Loading. It later holds Success with the decoded response, or Error carrying a
     * BoleroServiceError, or null when the request itself threw.
     */
    val state = mutableStateOf<NetworkDataState<ContractResponse>>(NetworkDataState.Loading)

    init {
        val scope = viewModelScope
        val request = ContractRequest(ContractType.SQM)
        // Handles uncaught failures of the launch below and is also called directly from its catch
        // blocks. Either way it logs the failure and sets Error(null) through a fresh launch in
        // the same scope.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Timber.d(throwable, "NetworkRequest failed")
            scope.launch {
                updateState(NetworkDataState.Error(null))
            }
        }
        scope.launch(exceptionHandler) {
            updateState(NetworkDataState.Loading)
            try {
                val response: Response = serviceRequestHandler.normalDispatcher.request(request)
                val json = serviceRequestHandler.json
                // The body is read once as a string and reused for either decode. If there is no
                // body, `!!` throws, the generic catch below handles it, and the state becomes
                // Error(null).
                val body = response.body!!.string()
                when (response.isSuccessful) {
                    true -> {
                        // An empty body is parsed as an empty JSON object
                        if (body.isEmpty()) {
                            // Decoding "{}" throws MissingFieldException if a ContractResponse
                            // field has no default. This happens outside the inner try, so the
                            // outer catch handles it and the state becomes Error(null).
                            val result = json.decodeFromString(ContractResponse.serializer(), "{}")
                            updateState(NetworkDataState.Success(result))
                            return@launch
                        }
                        try {
                            val result = json.decodeFromString(ContractResponse.serializer(), body)
                            updateState(NetworkDataState.Success(result))
                        } catch (e: CancellationException) {
                            // Cancellation is rethrown so it is not reported as a deserialization
                            // failure. The outer catch then ends it quietly.
                            throw e
                        } catch (e: Exception) {
                            Dynatrace.reportError("Deserialization failure success", e)
                            Timber.d(e, "\ud83d\udca3 Failed to deserialize success to ContractResponse")
                            // Only the HTTP code is known here. For example, a 200 response with
                            // malformed JSON becomes BoleroServiceError(status = 200).
                            val error = BoleroServiceError(status = response.code)
                            if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                                // When the callback takes the error, the state is left at Loading.
                                serviceRequestHandler.errorHandler?.invoke(error)
                            } else {
                                updateState(NetworkDataState.Error(error))
                            }
                        }
                    }
                    false -> {
                        try {
                            val error = json.decodeFromString(BoleroServiceError.serializer(), body).also {
                                // A status from the error body is kept. The HTTP code is used only
                                // when the body has none, so a 500 response without a status field
                                // gets status 500.
                                if (it.status == null) {
                                    it.status = response.code
                                }
                            }
                            if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                                serviceRequestHandler.errorHandler?.invoke(error)
                                // Returns so the state stays at Loading instead of also being set
                                // to the error.
                                return@launch
                            }
                            updateState(NetworkDataState.Error(error))
                        } catch (e: Exception) {
                            // Any failure to decode the error body, including an empty body, falls
                            // back to an error that carries only the HTTP code.
                            Dynatrace.reportError("Deserialization failure error", e)
                            Timber.d(e, "\ud83d\udca3 Failed to deserialize error to BoleroServiceError")
                            val error = BoleroServiceError(status = response.code)
                            if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                                serviceRequestHandler.errorHandler?.invoke(error)
                            } else {
                                updateState(NetworkDataState.Error(error))
                            }
                        }
                    }
                }
            } catch (e: MissingFieldException) {
                // A MissingFieldException escaping the handling above, such as one from the "{}"
                // decode, ends as Error(null).
                Timber.d(e, "\ud83d\udca3 A required parameter is null. Please double check the parameters.")
                exceptionHandler.handleException(scope.coroutineContext, e)
            } catch (e: CancellationException) {
                // A cancelled request ends without a state update
            } catch (e: Exception) {
                // Network and I/O failures and a missing body end here as Error(null).
                Timber.d(e, "\ud83d\udca3 This endpoint is most likely non-existent. Please double check the endpoint.")
                exceptionHandler.handleException(scope.coroutineContext, e)
            }
        }
    }

    /**
     * State is changed only here, from the main coroutine and from the handler's relaunch alike.
     */
    private fun updateState(nextState: NetworkDataState<ContractResponse>) {
        state.value = nextState
    }
}
