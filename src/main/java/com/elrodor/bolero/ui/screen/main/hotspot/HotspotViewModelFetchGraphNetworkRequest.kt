/*
 * Runs one graph request for the hotspot view model and turns the outcome into NetworkDataState
 * values, which are applied through process with setters for chartState and rowsRequestStateState.
 * It first publishes Loading, then dispatches the request, reads the whole body as a string and
 * branches on the HTTP status. Successful bodies are decoded as HotspotChartResponse, and failed
 * ones as BoleroServiceError. If an errorHandler is set, session-expired or maintenance errors go
 * to it and do not become state. Exceptions that escape the request are passed to the given
 * CoroutineExceptionHandler.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import com.elrodor.bolero.data.model.responses.hotspot.HotspotChartResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import okhttp3.Response
import timber.log.Timber
import java.util.concurrent.CancellationException

internal suspend fun HotspotViewModel.fetchGraphNetworkRequest(
    handler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    coroutineExceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
    period: GraphPeriod
) {
    // Loading is set before dispatch, so the observed state reflects the pending request while it
    // runs.
    val loading = NetworkDataState.Loading
    loading.process(
        { chartState = loading },
        { rowsRequestStateState = loading },
        { rowsRequestStateState = loading }
    )
    try {
        val response: Response = handler.normalDispatcher.request(request)
        // A null body becomes an empty string, so a successful response without content takes the
        // empty-body branch instead of failing to decode.
        val responseBody = response.body?.string().orEmpty()
        when {
            response.isSuccessful -> {
                if (responseBody.isEmpty()) {
                    // The empty body is decoded from an empty JSON object, so the response is
                    // built from its defaults; a required field would throw here, outside the
                    // inner catch, and land in the outer MissingFieldException handler.
                    val item: HotspotChartResponse = handler.json.decodeFromString("{}")
                    val success = NetworkDataState.Success(item)
                    success.process(
                        { chartState = success },
                        { rowsRequestStateState = success },
                        { rowsRequestStateState = success }
                    )
                } else {
                    try {
                        val item: HotspotChartResponse = handler.json.decodeFromString(responseBody)
                        val success = NetworkDataState.Success(item)
                        success.process(
                            { chartState = success },
                            { rowsRequestStateState = success },
                            { rowsRequestStateState = success }
                        )
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so that a cancelled coroutine is not turned
                        // into an error state by the catch below.
                        throw e
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure success", e)
                        Timber.d(e, "💣 Failed to deserialize success to HotspotChartResponse")
                        // Only the HTTP status is kept, so a 200 response with a malformed body
                        // yields an error whose status is 200.
                        val error = BoleroServiceError(
                            status = response.code
                        )
                        when {
                            // When the errorHandler takes the error, no state is written here, so
                            // the chart and rows states stay at the Loading value set above.
                            handler.errorHandler != null && error.isSessionExpiredOrMaintenance() -> handler.errorHandler?.invoke(
                                error
                            )
                            else -> {
                                val errorState = NetworkDataState.Error<HotspotChartResponse>(error)
                                errorState.process(
                                    { chartState = errorState },
                                    { rowsRequestStateState = errorState },
                                    { rowsRequestStateState = errorState }
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                try {
                    val error: BoleroServiceError =
                        handler.json.decodeFromString<BoleroServiceError>(responseBody).apply {
                            // The status from the body wins, and the HTTP code only fills it when
                            // missing; a 503 whose JSON has a null status ends with status 503.
                            if (this.status == null) {
                                status = response.code
                            }
                        }
                    when {
                        handler.errorHandler != null && error.isSessionExpiredOrMaintenance() -> handler.errorHandler?.invoke(
                            error
                        )
                        else -> {
                            val errorState = NetworkDataState.Error<HotspotChartResponse>(error)
                            errorState.process(
                                { chartState = errorState },
                                { rowsRequestStateState = errorState },
                                { rowsRequestStateState = errorState }
                            )
                        }
                    }
                } catch (e: Exception) {
                    // An unreadable error body falls back to a service error with the HTTP status.
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
                    val error = BoleroServiceError(
                        status = response.code
                    )
                    when {
                        handler.errorHandler != null && error.isSessionExpiredOrMaintenance() -> handler.errorHandler?.invoke(
                            error
                        )
                        else -> {
                            val errorState = NetworkDataState.Error<HotspotChartResponse>(error)
                            errorState.process(
                                { chartState = errorState },
                                { rowsRequestStateState = errorState },
                                { rowsRequestStateState = errorState }
                            )
                        }
                    }
                }
            }
        }
    } catch (e: MissingFieldException) {
        // Here this can only come from the empty-body decode, because the other decodes catch
        // their own exceptions.
        Timber.d(
            e,
            "💣 A required parameter is null. Please double check the parameters."
        )
        // The handler receives the scope's context rather than the current coroutine's, and it is
        // called directly instead of through a thrown exception.
        coroutineExceptionHandler.handleException(scope.coroutineContext, e)
    } catch (e: CancellationException) {
        // ignored
    } catch (e: Exception) {
        // This catches any other exception from dispatching the request or reading the body, and
        // the log message only guesses at the cause.
        Timber.d(
            e,
            "💣 This endpoint is most likely non-existent. Please double check the endpoint."
        )
        coroutineExceptionHandler.handleException(scope.coroutineContext, e)
    }
}
