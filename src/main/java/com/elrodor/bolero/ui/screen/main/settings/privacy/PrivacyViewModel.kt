/*
 * Backs the privacy settings screen: it fetches the newsletter subscription settings, exposes the
 * group-wide consent as Compose state, and sends changes back to the server. load and saveChanges
 * run the same pipeline: a coroutine launched on viewModelScope sends the request and decodes
 * either the response or the server error. Session-expiry or maintenance errors go to the request
 * handler's global errorHandler, and every other outcome goes to a local onResult callback. Load
 * results land in state and subscriptions, while save results update the caller's PrivacyUiState
 * or show a message through controls.
 */
package com.elrodor.bolero.ui.screen.main.settings.privacy

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.local.consent.GroupWideConsent
import com.elrodor.bolero.data.model.requests.normal.settings.newsletter.NewsletterSubscriptionsRequest
import com.elrodor.bolero.data.model.requests.normal.settings.newsletter.NewsletterSubscriptionsUpdateRequest
import com.elrodor.bolero.data.model.responses.settings.NewsletterSubscriptionsResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.data.state.transform
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.settings.privacy.state.PrivacyUiState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import timber.log.Timber
import java.util.concurrent.CancellationException

class PrivacyViewModel(
    private val serviceRequestHandler: ServiceRequestHandler,
) : ViewModel() {
    /**
     * Starts as Loading; the load path replaces it with an Error or with a value built only from
     * the response's group-wide consent.
     */
    val state = mutableStateOf<NetworkDataState<PrivacyUiState>>(NetworkDataState.Loading)
    /**
     * Assigned only by load(controls); saveChanges reads it only when an error must be shown, and
     * reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var controls: ScreenControls
    /**
     * The full decoded response of the last load, set in onPrivacyStateLoaded, or null when the
     * result passed there is not a success.
     */
    var subscriptions: NewsletterSubscriptionsResponse? = null

    init {
        derivedStateOf {
            load()
        }
    }

    /**
     * Keeps the whole response in subscriptions but narrows the screen state to the consent value;
     * for a non-success result, transform decides what state receives.
     */
    private suspend fun onPrivacyStateLoaded(networkResult: NetworkDataState<NewsletterSubscriptionsResponse>) {
        subscriptions = networkResult.asSuccess()?.data
        state.value = networkResult.transform { response ->
            PrivacyUiState(response.groupWideConsent)
        }
    }

    /** Loads for the screen whose [controls] report the save errors. */
    fun load(controls: ScreenControls) {
        // Replaces any earlier controls, so save errors are shown on the screen that called this
        // last.
        this.controls = controls
        load()
    }

    /**
     * Each call starts a new request; with overlapping calls, state ends up holding whichever
     * result is written last.
     */
    fun load() {
        viewModelScope.launch {
            val scope = viewModelScope
            val request = NewsletterSubscriptionsRequest()
            val handler = serviceRequestHandler
            // Single sink for every outcome of this request: errors become an Error state and
            // successes go through onPrivacyStateLoaded; how the Loading value sent first is
            // handled is left to processWithDefaults.
            val onResult: suspend (NetworkDataState<NewsletterSubscriptionsResponse>) -> Unit = { result ->
                result.processWithDefaults(
                    onError = { state.value = NetworkDataState.Error(it) },
                    onSuccess = { onPrivacyStateLoaded(result) },
                )
            }
            // Turns any throwable that escapes the request coroutine, or that the catch blocks
            // below pass in, into Error(null), an error with no server detail; the handler is not
            // a suspend context, so it delivers that through a new coroutine.
            val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                Timber.d(throwable, "NetworkRequest failed")
                scope.launch {
                    onResult(NetworkDataState.Error(null))
                }
            }
            // Launched on viewModelScope itself rather than as a child of the outer coroutine, so
            // it is a root coroutine under the scope's supervisor job and the attached
            // exceptionHandler receives its uncaught failures.
            scope.launch(exceptionHandler) {
                // Sent before the request so the callback sees Loading first.
                onResult(NetworkDataState.Loading)
                try {
                    val response = handler.normalDispatcher.request(request)
                    val json = handler.json
                    // A null body throws here and is caught by the last generic catch, ending as
                    // Error(null); the body is read as text before the status check because both
                    // branches decode it.
                    val body = response.body!!.string()
                    if (response.isSuccessful) {
                        // Decoding "{}" succeeds only if every response field has a default;
                        // otherwise the MissingFieldException reaches the outer catch and ends as
                        // Error(null).
                        if (body.isEmpty()) {
                            // An empty successful body is decoded as an empty object
                            onResult(
                                NetworkDataState.Success(
                                    json.decodeFromString(NewsletterSubscriptionsResponse.serializer(), "{}"),
                                ),
                            )
                        } else {
                            // This try also wraps onResult, so an exception thrown while the
                            // success is processed is handled like a decoding failure;
                            // cancellation is rethrown so it reaches the outer catch and ends
                            // silently.
                            try {
                                onResult(
                                    NetworkDataState.Success(
                                        json.decodeFromString(NewsletterSubscriptionsResponse.serializer(), body),
                                    ),
                                )
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Exception) {
                                Dynatrace.reportError("Deserialization failure success", e)
                                Timber.d(
                                    e,
                                    "\ud83d\udca3 Failed to deserialize success to NewsletterSubscriptionsResponse",
                                )
                                // The body could not be used, so the error carries only the HTTP
                                // code, e.g. status 200 for a 200 response whose body failed to
                                // decode.
                                val error = BoleroServiceError(status = response.code)
                                // Errors passed to the global handler bypass onResult, so this
                                // path never writes to state.
                                if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                                    handler.errorHandler?.invoke(error)
                                } else {
                                    onResult(NetworkDataState.Error(error))
                                }
                            }
                        }
                    } else {
                        try {
                            // A server error body without a status takes the HTTP code, e.g. a 503
                            // response whose JSON lacks status yields status 503; a status present
                            // in the body is kept even if it differs from the HTTP code.
                            val error = json.decodeFromString(BoleroServiceError.serializer(), body)
                            if (error.status == null) {
                                error.status = response.code
                            }
                            // Errors the handler takes care of globally skip the screen's own error handling
                            if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                                handler.errorHandler?.invoke(error)
                            } else {
                                onResult(NetworkDataState.Error(error))
                            }
                        } catch (e: Exception) {
                            // Reached when the error body is empty or not valid BoleroServiceError
                            // JSON, and also when onResult or errorHandler above throws, since
                            // they run inside the same try; the fallback error holds only the HTTP
                            // code.
                            Dynatrace.reportError("Deserialization failure error", e)
                            Timber.d(e, "\ud83d\udca3 Failed to deserialize error to BoleroServiceError")
                            val error = BoleroServiceError(status = response.code)
                            if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                                handler.errorHandler?.invoke(error)
                            } else {
                                onResult(NetworkDataState.Error(error))
                            }
                        }
                    }
                } catch (e: MissingFieldException) {
                    Timber.d(e, "\ud83d\udca3 A required parameter is null. Please double check the parameters.")
                    // Caught before the generic Exception clause, which would otherwise take it;
                    // calling the handler directly gives the same Error(null) outcome as an
                    // uncaught failure.
                    exceptionHandler.handleException(scope.coroutineContext, e)
                } catch (e: CancellationException) {
                    // A cancelled request ends silently
                } catch (e: Exception) {
                    Timber.d(
                        e,
                        "\ud83d\udca3 This endpoint is most likely non-existent. Please double check the endpoint.",
                    )
                    // Any other failure, such as a network error or a null body, ends as
                    // Error(null) through the same handler.
                    exceptionHandler.handleException(scope.coroutineContext, e)
                }
            }
        }
    }

    /**
     * Sends body as the new subscription settings and reports back through privacyUiState and
     * controls; a save updates neither state nor subscriptions. Request, decoding and error
     * routing match load().
     */
    fun saveChanges(
        body: NewsletterSubscriptionsResponse,
        privacyUiState: PrivacyUiState,
    ) {
        viewModelScope.launch {
            val request = NewsletterSubscriptionsUpdateRequest(body)
            val scope = viewModelScope
            val handler = serviceRequestHandler
            // Errors are shown as a message through controls; a success writes the returned
            // consent into privacyUiState, falling back to CONSENT_UNDECIDED when the response or
            // its consent is null.
            val onResult: suspend (NetworkDataState<NewsletterSubscriptionsResponse>) -> Unit = { result ->
                result.processWithDefaults(
                    onError = {
                        controls.messageController.show(it.toBoleroMessage(controls.resources))
                    },
                    onSuccess = {
                        privacyUiState.groupWideConsentState.value =
                            result.asSuccess()?.data?.groupWideConsent ?: GroupWideConsent.CONSENT_UNDECIDED
                    },
                )
            }
            val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                Timber.d(throwable, "NetworkRequest failed")
                scope.launch {
                    onResult(NetworkDataState.Error(null))
                }
            }
            // Same root-coroutine launch as in load(), so uncaught failures reach the
            // exceptionHandler above and end as Error(null) in onResult, which hands it to the
            // message controller.
            scope.launch(exceptionHandler) {
                onResult(NetworkDataState.Loading)
                try {
                    val response = handler.normalDispatcher.request(request)
                    val json = handler.json
                    // Named apart from the body parameter, which is the outgoing request content.
                    val responseBody = response.body!!.string()
                    if (response.isSuccessful) {
                        if (responseBody.isEmpty()) {
                            // An empty successful body is decoded as an empty object
                            onResult(
                                NetworkDataState.Success(
                                    json.decodeFromString(NewsletterSubscriptionsResponse.serializer(), "{}"),
                                ),
                            )
                        } else {
                            try {
                                onResult(
                                    NetworkDataState.Success(
                                        json.decodeFromString(
                                            NewsletterSubscriptionsResponse.serializer(),
                                            responseBody,
                                        ),
                                    ),
                                )
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Exception) {
                                Dynatrace.reportError("Deserialization failure success", e)
                                Timber.d(
                                    e,
                                    "\ud83d\udca3 Failed to deserialize success to NewsletterSubscriptionsResponse",
                                )
                                val error = BoleroServiceError(status = response.code)
                                if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                                    handler.errorHandler?.invoke(error)
                                } else {
                                    onResult(NetworkDataState.Error(error))
                                }
                            }
                        }
                    } else {
                        try {
                            // Same status fallback as in load(): the HTTP code fills status only
                            // when the error JSON leaves it null.
                            val error = json.decodeFromString(BoleroServiceError.serializer(), responseBody)
                            if (error.status == null) {
                                error.status = response.code
                            }
                            // Errors the handler takes care of globally skip the screen's own error handling
                            if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                                handler.errorHandler?.invoke(error)
                            } else {
                                onResult(NetworkDataState.Error(error))
                            }
                        } catch (e: Exception) {
                            Dynatrace.reportError("Deserialization failure error", e)
                            Timber.d(e, "\ud83d\udca3 Failed to deserialize error to BoleroServiceError")
                            // Fallback when the error body cannot be decoded, or when onResult or
                            // errorHandler above throws; only the HTTP code is kept.
                            val error = BoleroServiceError(status = response.code)
                            if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                                handler.errorHandler?.invoke(error)
                            } else {
                                onResult(NetworkDataState.Error(error))
                            }
                        }
                    }
                } catch (e: MissingFieldException) {
                    Timber.d(e, "\ud83d\udca3 A required parameter is null. Please double check the parameters.")
                    // Placed before the generic clause so it is not absorbed by it; the result is
                    // the same Error(null) as an uncaught failure.
                    exceptionHandler.handleException(scope.coroutineContext, e)
                } catch (e: CancellationException) {
                    // A cancelled request ends silently
                } catch (e: Exception) {
                    Timber.d(
                        e,
                        "\ud83d\udca3 This endpoint is most likely non-existent. Please double check the endpoint.",
                    )
                    // Network errors, a null body and any other failure reach the message
                    // controller as Error(null).
                    exceptionHandler.handleException(scope.coroutineContext, e)
                }
            }
        }
    }
}
