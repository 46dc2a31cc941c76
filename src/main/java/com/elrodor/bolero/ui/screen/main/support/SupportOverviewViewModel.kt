/*
 * Holds the support overview screen's data state and fills it either from offline content or from
 * a network request. loadOverview picks the source: if any requested tag has an offline entry,
 * that entry becomes Success at once; otherwise a new fetch job replaces the previous one.
 * fetchOverview sends the request and decodes the response body into a SupportInfoResponse or a
 * BoleroServiceError. Errors pass through handleError, which hands session expiry and maintenance
 * to a shared handler and stores every other error as Error state. Once Success is stored, later
 * loadOverview calls change nothing.
 */
package com.elrodor.bolero.ui.screen.main.support

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.local.support.SupportTag
import com.elrodor.bolero.data.model.requests.normal.support.SupportInfoRequest
import com.elrodor.bolero.data.model.responses.support.SupportInfoResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.screen.ScreenControls
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

class SupportOverviewViewModel(
    private val serviceRequestHandler: ServiceRequestHandler
) : ViewModel() {

    //The job of current fetch. Needed to cancel old fetches
    private var fetchJob: Job? = null

    /**
     * Starts as Loading, and because it is Compose state, every setState call is seen by the
     * screen that reads it.
     */
    var state by mutableStateOf<NetworkDataState<*>>(NetworkDataState.Loading)
        private set

    fun loadOverview(controls: ScreenControls, tags: List<SupportTag>?) {
        // Loading and Error fall through, so a screen can retry after a failure, but a stored
        // Success is never replaced.
        if (state is NetworkDataState.Success<*>) return
        //Check if any item can be displayed offline
        val resources = controls.resources
        // Null tags do nothing at all, while an empty list skips the offline check and still
        // starts a fetch with no tags.
        if (!tags.isNullOrEmpty() && tags.any { tag ->
                (OfflineSupportContent.placeholderItems.invoke(resources) as Map<SupportTag, SupportInfoResponse>).keys.contains(tag)
            }) {
            fetchJob?.cancel()//Cancel old job
            // When several tags match, the first match in the map's own iteration order wins, not
            // the first tag in the list: for tags [B, A] with the map ordered A then B, A's
            // content is shown.
            setState(NetworkDataState.Success((OfflineSupportContent.placeholderItems.invoke(resources) as Map<SupportTag, SupportInfoResponse>).filter {
                tags.contains(it.key)
            }.values.first()))
        } else if (tags != null) {
            fetchJob?.cancel()//Cancel old job
            // fetchOverview launches its work as a child of this job, so cancelling fetchJob also
            // cancels the running request.
            fetchJob = viewModelScope.launch {
                fetchOverview(tags)
            }
        }
    }

    // The property's private setter already takes the JVM name setState.
    @JvmName("changeState")
    fun setState(state: NetworkDataState<*>) {
        this.state = state
    }

    private fun CoroutineScope.fetchOverview(tags: List<SupportTag>) {
        val request = SupportInfoRequest(tags)
        val scope = this
        // Logs the failure and stores Error with no payload; the catch blocks below call it
        // directly as well.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Timber.d(throwable, "NetworkRequest failed")
            scope.launch {
                setState(NetworkDataState.Error<SupportInfoResponse>(null))
            }
        }
        scope.launch(exceptionHandler) {
            // Set before every request, so a retry after an Error shows loading again.
            setState(NetworkDataState.Loading)
            try {
                val response = serviceRequestHandler.normalDispatcher.request(request)
                // The body is read before the status check because both branches decode it; a null
                // body throws here and ends in the generic catch as Error with no payload.
                val body = response.body!!.string()
                if (response.isSuccessful) {
                    if (body.isEmpty()) {
                        // An empty success body is decoded as an empty object, so Success holds
                        // default values, or a MissingFieldException reaches the outer catch if a
                        // field is required.
                        setState(NetworkDataState.Success(serviceRequestHandler.json.decodeFromString(
                            SupportInfoResponse.serializer(),
                            "{}"
                        )))
                    } else {
                        try {
                            setState(NetworkDataState.Success(serviceRequestHandler.json.decodeFromString(
                                SupportInfoResponse.serializer(),
                                body
                            )))
                        } catch (e: CancellationException) {
                            // Rethrown so that cancellation is not reported as a decoding failure.
                            throw e
                        } catch (t: Exception) {
                            Dynatrace.reportError("Deserialization failure success", t)
                            Timber.d(t, "\uD83D\uDCA3 Failed to deserialize success to SupportInfoResponse")
                            // A success body that cannot be decoded becomes an error that carries
                            // only the HTTP code.
                            handleError(BoleroServiceError(status = response.code))
                        }
                    }
                } else {
                    try {
                        serviceRequestHandler.json.decodeFromString(
                            BoleroServiceError.serializer(),
                            body
                        ).apply {
                            // A status sent in the body is kept; otherwise the HTTP code fills it,
                            // so a body without a status on a 503 response gives status 503.
                            if (status == null) status = response.code
                            handleError(this)
                        }
                    } catch (t: Exception) {
                        Dynatrace.reportError("Deserialization failure error", t)
                        Timber.d(t, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")
                        handleError(BoleroServiceError(status = response.code))
                    }
                }
            } catch (e: MissingFieldException) {
                Timber.d(e, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
                exceptionHandler.handleException(scope.coroutineContext, e)
            } catch (e: CancellationException) {
                // A cancelled request ends without a new state
            } catch (e: Exception) {
                // Any other failure, such as a network error, ends as Error with no payload
                // through the same handler.
                Timber.d(e, "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.")
                exceptionHandler.handleException(scope.coroutineContext, e)
            }
        }
    }

    private fun handleError(error: BoleroServiceError?) {
        //Session expiry and maintenance go to the shared error handler instead of the screen
        val errorHandler = serviceRequestHandler.errorHandler
        // Without a shared handler even session expiry is stored as Error; when the handler takes
        // the error, state is left as it was, usually Loading.
        if (errorHandler != null && error != null && error.isSessionExpiredOrMaintenance()) {
            errorHandler(error)
        } else {
            setState(NetworkDataState.Error<SupportInfoResponse>(error))
        }
    }

}
