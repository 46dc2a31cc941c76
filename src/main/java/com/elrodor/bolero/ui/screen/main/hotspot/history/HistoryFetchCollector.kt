/*
 * Turns each emitted account into a paged history request for one position and writes the outcome
 * into the view model's Compose state. emit builds loading, error and success callbacks, then
 * launches a coroutine that decodes the body as a HotspotHistoryResponse on HTTP success or as a
 * BoleroServiceError otherwise. Each resulting state is handed, with the three callbacks, to
 * processWithDefaults. Session-expired or maintenance errors go to the request handler's
 * errorHandler instead of the screen state whenever one is set. Failures outside the decoding
 * blocks are logged and routed through the exception handler, which launches an error state
 * carrying no service detail.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.history

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.requests.normal.hotspot.HotspotHistoryRequest
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotHistoryResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.data.state.processWithDefaults
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import timber.log.Timber
import java.util.concurrent.CancellationException

internal class HistoryFetchCollector(
    private val scope: CoroutineScope,
    private val viewModel: HotspotHistoryViewModel,
    private val positionId: String
) : FlowCollector<Any?> {

    /**
     * The emitted value is the current client account. Every emission starts a new fetch for the
     * page id current at that moment.
     */
    override suspend fun emit(value: Any?) {
        val networkHandler = viewModel.serviceRequestHandler
        // The cast throws ClassCastException from emit itself, before anything is launched, if the
        // flow emits anything but an AccountsResponse.Row; the page id is read once here, so a
        // later change to pagination does not alter this request.
        val request = HotspotHistoryRequest((value as AccountsResponse.Row).rowId, positionId, viewModel.pagination.page)
        val json = networkHandler.json
        val dispatcher = networkHandler.normalDispatcher

        // Already loaded items stay visible while the next page loads
        val onLoading: suspend () -> Unit = {
            if (viewModel._network.value !is NetworkDataState.Success) {
                viewModel._network.value = NetworkDataState.Loading
            }
        }
        val onError: suspend (BoleroServiceError) -> Unit = { error ->
            viewModel._network.value = NetworkDataState.Error(error)
        }
        // lastPageLoaded is set when there is no next id or the page is short: 20 rows with a next
        // id allows another fetch, while 12 rows marks the end.
        val onSuccess: suspend (HotspotHistoryResponse) -> Unit = { result ->
            viewModel._paginationState.value = PaginationState.Id(
                page = result.nextPageId,
                lastPageLoaded = (result.nextPageId == null || result.rows.size < 20),
                loadingNextPage = false
            )
            if (viewModel._network.value is NetworkDataState.Success) {
                viewModel._items.addAll(result.rows)
            } else {
                // On a first or retried load the list is replaced, not appended, then wrapped in a
                // fresh Success state.
                viewModel._items.clear()
                viewModel._items.addAll(result.rows)
                viewModel._network.value = NetworkDataState.Success(viewModel._items)
            }
        }

        // Only logs and launches a separate coroutine that emits Error(null), so the screen shows
        // a generic error.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Timber.d(throwable, "NetworkRequest failed")
            scope.launch {
                NetworkDataState.Error<HotspotHistoryResponse>(null)
                    .processWithDefaults(onLoading, onError, onSuccess)
            }
        }

        scope.launch(exceptionHandler) {
            // Loading is processed first so onLoading can decide whether a spinner replaces the
            // screen before the request starts.
            NetworkDataState.Loading.processWithDefaults(onLoading, onError, onSuccess)
            try {
                val response = dispatcher.request(request)
                // The body is read once; a missing body becomes an empty string.
                val body = response.body?.string().orEmpty()
                if (response.isSuccessful) {
                    if (body.isEmpty()) {
                        // An empty success body decodes from an empty JSON object so fields take
                        // their defaults; if a field is required, the MissingFieldException
                        // escapes this branch to the outer catch.
                        NetworkDataState.Success(json.decodeFromString<HotspotHistoryResponse>("{}"))
                            .processWithDefaults(onLoading, onError, onSuccess)
                    } else {
                        try {
                            NetworkDataState.Success(json.decodeFromString<HotspotHistoryResponse>(body))
                                .processWithDefaults(onLoading, onError, onSuccess)
                        } catch (throwable: CancellationException) {
                            throw throwable
                        } catch (throwable: Exception) {
                            Dynatrace.reportError("Deserialization failure success", throwable)
                            Timber.d(throwable, "💣 Failed to deserialize success to HotspotHistoryResponse")
                            // A success body that cannot be decoded is reported as an error
                            // carrying only the HTTP status.
                            val error = BoleroServiceError(status = response.code)
                            if (networkHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                                networkHandler.errorHandler?.invoke(error)
                            } else {
                                NetworkDataState.Error<HotspotHistoryResponse>(error)
                                    .processWithDefaults(onLoading, onError, onSuccess)
                            }
                        }
                    }
                } else {
                    try {
                        // Keeps the status from the body when present and falls back to the HTTP
                        // code.
                        val decoded = json.decodeFromString<BoleroServiceError>(body).apply {
                            if (status == null) status = response.code
                        }
                        if (networkHandler.errorHandler != null && decoded.isSessionExpiredOrMaintenance()) {
                            networkHandler.errorHandler?.invoke(decoded)
                        } else {
                            NetworkDataState.Error<HotspotHistoryResponse>(decoded)
                                .processWithDefaults(onLoading, onError, onSuccess)
                        }
                    } catch (throwable: Exception) {
                        Dynatrace.reportError("Deserialization failure error", throwable)
                        Timber.d(throwable, "💣 Failed to deserialize error to BoleroServiceError")
                        val error = BoleroServiceError(status = response.code)
                        if (networkHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                            networkHandler.errorHandler?.invoke(error)
                        } else {
                            NetworkDataState.Error<HotspotHistoryResponse>(error)
                                .processWithDefaults(onLoading, onError, onSuccess)
                        }
                    }
                }
            } catch (throwable: MissingFieldException) {
                Timber.d(throwable, "💣 A required parameter is null. Please double check the parameters.")
                // The handler is invoked directly with the scope's context, so the coroutine
                // itself completes normally.
                exceptionHandler.handleException(scope.coroutineContext, throwable)
            } catch (throwable: CancellationException) {
                // A cancelled request ends silently
            } catch (throwable: Exception) {
                Timber.d(throwable, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
                exceptionHandler.handleException(scope.coroutineContext, throwable)
            }
        }
    }
}
