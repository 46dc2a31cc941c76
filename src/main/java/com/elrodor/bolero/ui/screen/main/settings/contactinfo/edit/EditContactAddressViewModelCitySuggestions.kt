/*
 * Fetches city autocomplete suggestions for the address editor. After a short wait, it builds a
 * request for the typed city and launches a coroutine that runs it. The fetch publishes Loading
 * and then Success or Error through process, using the view model's cityLoadingStarted,
 * cityLoadingFinished and citySuggestionsLoaded callbacks. Session-expired or maintenance errors
 * go to the request handler's errorHandler instead, when one is set. Other exceptions are logged
 * and forwarded to the handler from networkExceptionHandler.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.requests.normal.settings.contactinfo.address.CityAutoCompleteRequest
import com.elrodor.bolero.data.model.responses.settings.contactinfo.address.CityAutoCompleteResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

internal suspend fun EditContactAddressViewModel.loadCitySuggestions(
    scope: CoroutineScope,
    city: String,
) {
    // If the calling coroutine is cancelled during this 250 ms wait, delay throws and no request
    // is launched.
    delay(250.milliseconds)
    val normalServiceRequest = CityAutoCompleteRequest(
        city = city
    )
    val exceptionHandler = networkExceptionHandler(scope)
    // The same handler is installed on the new coroutine and also passed in, so exceptions caught
    // inside can be forwarded to it by hand.
    scope.launch(exceptionHandler) { fetchCitySuggestions(normalServiceRequest, exceptionHandler, scope) }
}

private suspend fun EditContactAddressViewModel.fetchCitySuggestions(
    normalServiceRequest: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
) {
    // Loading is published before the network call so the loading callbacks run first.
    process(
        NetworkDataState.Loading,
        this::cityLoadingStarted,
        this::cityLoadingFinished,
        this::citySuggestionsLoaded
    )
    try {
        val response = serviceRequestHandler.normalDispatcher.request(normalServiceRequest)
        val json = serviceRequestHandler.json
        // The body is read once as text and reused for success decoding, error decoding, and the
        // empty check.
        val body = response.body!!.string()
        when {
            response.isSuccessful -> when {
                // An empty success body is decoded as an empty JSON object, so fields without
                // defaults raise MissingFieldException, which the outer catch handles.
                body.isEmpty() -> process(
                    NetworkDataState.Success(json.decodeFromString(CityAutoCompleteResponse.serializer(), "{}")),
                    this::cityLoadingStarted,
                    this::cityLoadingFinished,
                    this::citySuggestionsLoaded
                )
                else -> try {
                    process(
                        NetworkDataState.Success(json.decodeFromString(CityAutoCompleteResponse.serializer(), body)),
                        this::cityLoadingStarted,
                        this::cityLoadingFinished,
                        this::citySuggestionsLoaded
                    )
                } catch (e: CancellationException) {
                    // Rethrown so cancellation skips the deserialization reporting below and
                    // reaches the outer catch, which ignores it.
                    throw e
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure success", e)
                    Timber.d(e, "💣 Failed to deserialize success to CityAutoCompleteResponse")

                    // Only the HTTP status is known here, so the error carries just response.code.
                    val error = BoleroServiceError(status = response.code)
                    // Session-expired or maintenance errors bypass the Error state only when an
                    // errorHandler exists.
                    if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        serviceRequestHandler.errorHandler?.invoke(error)
                    } else {
                        process(
                            NetworkDataState.Error(error),
                            this::cityLoadingStarted,
                            this::cityLoadingFinished,
                            this::citySuggestionsLoaded
                        )
                    }
                }
            }
            else -> try {
                // A missing status is filled from HTTP; for example, a 503 whose body has no
                // status becomes status 503.
                val networkError = json.decodeFromString(BoleroServiceError.serializer(), body).apply {
                    if (status == null) status = response.code
                }
                if (serviceRequestHandler.errorHandler != null && networkError.isSessionExpiredOrMaintenance()) {
                    serviceRequestHandler.errorHandler?.invoke(networkError)
                } else {
                    process(
                        NetworkDataState.Error(networkError),
                        this::cityLoadingStarted,
                        this::cityLoadingFinished,
                        this::citySuggestionsLoaded
                    )
                }
            } catch (e: Exception) {
                Dynatrace.reportError("Deserialization failure error", e)
                Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")

                // Same status-only fallback as for a failed success decode.
                val error = BoleroServiceError(status = response.code)
                if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                    serviceRequestHandler.errorHandler?.invoke(error)
                } else {
                    process(
                        NetworkDataState.Error(error),
                        this::cityLoadingStarted,
                        this::cityLoadingFinished,
                        this::citySuggestionsLoaded
                    )
                }
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is ignored
    } catch (e: MissingFieldException) {
        Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
        // Caught exceptions do not reach the coroutine's handler on their own, so it is called
        // directly.
        exceptionHandler.handleException(scope.coroutineContext, e)
    } catch (e: Exception) {
        // Also covers failures from the request call and the body read.
        Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
        exceptionHandler.handleException(scope.coroutineContext, e)
    }
}
