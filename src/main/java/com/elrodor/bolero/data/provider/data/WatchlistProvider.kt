/*
 * Loads the watchlist overview over the network and exposes it as a state flow of NetworkDataState
 * holding rows sorted by name. request starts a load, cancelling any running one and publishing
 * Loading first. The launched coroutine decodes the response body into either data or a
 * BoleroServiceError and writes the result to mutableState, or passes session-expired or
 * maintenance errors to the request handler's errorHandler instead. indexOf and findRow read only
 * the current Success value, so they return null while loading or after an error. Sort types,
 * orders and sortConfig are exposed here for callers.
 */
package com.elrodor.bolero.data.provider.data

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.local.sort.SortConfig
import com.elrodor.bolero.data.model.local.sort.SortOrder
import com.elrodor.bolero.data.model.local.sort.SortType
import com.elrodor.bolero.data.model.requests.normal.watchlists.WatchlistsOverviewRequest
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistsOverviewResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.state.transform
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

class WatchlistProvider(
    dispatcher: CoroutineDispatcher,
    private val serviceRequestHandler: ServiceRequestHandler,
) {

    /**
     * Every request coroutine runs in this scope, on the injected dispatcher.
     */
    private val scope = CoroutineScope(dispatcher)
    /**
     * Holds the current load so that the next request can cancel it; it is replaced on every
     * request that isn't skipped.
     */
    private var job: Job? = null

    val sortTypes = listOf(
        SortType.SECURITY_NAME,
        SortType.LAST_PRICE,
        SortType.START_PRICE,
        SortType.PROFIT_PERCENTAGE,
        SortType.START_DATE,
        SortType.DAILY_CHANGE_PERCENTAGE,
    )
    val sortOrders = SortOrder.entries
    /**
     * Compose-observable sort selection, starting from SortConfig's defaults.
     */
    @JvmField val sortConfig: MutableState<SortConfig> = mutableStateOf(SortConfig())

    /**
     * Written by request and starts as Loading, so readers see Loading until the first load
     * finishes.
     */
    val mutableState: MutableStateFlow<NetworkDataState<List<WatchlistRow>>> =
        MutableStateFlow(NetworkDataState.Loading)
    val state = mutableState.asStateFlow()

    /**
     * Returns the position of the row whose rowId equals watchlistId, or null when the state is
     * not Success, its data is null, or no row matches; takeIf turns indexOfFirst's -1 into null.
     * A null id matches only a row whose rowId is null.
     */
    fun indexOf(watchlistId: String?): Int? {
        val success = state.value.asSuccess() ?: return null
        val data = success.data ?: return null
        return data.indexOfFirst { it.rowId == watchlistId }.takeIf { it >= 0 }
    }

    /**
     * Finds the index through indexOf, then reads the same Success list again to fetch the row at
     * that index.
     */
    fun findRow(watchlistId: String): WatchlistRow? {
        val index = indexOf(watchlistId) ?: return null
        val success = state.value.asSuccess() ?: return null
        val data = success.data ?: return null
        return data[index]
    }

    /**
     * With force false an existing Success is kept and nothing is sent, while Loading or Error
     * states still start a load; for example, after a successful load request(false) returns at
     * once and request(true) reloads.
     */
    fun request(force: Boolean) {
        if (!force && state.value is NetworkDataState.Success<*>) {
            return
        }

        // The older load is cancelled before the state goes back to Loading, so two loads don't
        // run side by side.
        job?.cancel()
        mutableState.value = NetworkDataState.Loading

        job = scope.launch {
            val requestScope: CoroutineScope = this
            val request = WatchlistsOverviewRequest()
            val handler = serviceRequestHandler

            // transform applies this to turn the decoded response into rows in ascending name
            // order.
            val mapFunction: suspend (WatchlistsOverviewResponse) -> List<WatchlistRow> = {
                it.rows.sortedBy { row -> row.name }.toMutableList()
            }

            // Any uncaught failure of the request ends in an error state without a service error
            val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                Timber.e(throwable, "NetworkRequest failed")
                // The error state is published from a new child of requestScope, since the failed
                // coroutine can no longer write it.
                requestScope.launch {
                    mutableState.value =
                        NetworkDataState.Error<WatchlistsOverviewResponse>(null).transform(mapFunction)
                }
            }

            requestScope.launch(exceptionHandler) {
                mutableState.value = NetworkDataState.Loading.transform(mapFunction)
                try {
                    val response = handler.normalDispatcher.request(request)
                    val json = handler.json
                    // The body is read once as a string and reused for both success and error
                    // decoding.
                    val body = response.body!!.string()
                    if (response.isSuccessful) {
                        // An empty successful body is decoded from an empty JSON object rather
                        // than from empty text; if a required field is then missing, the
                        // MissingFieldException branch below handles it.
                        if (body.isEmpty()) {
                            val data = json.decodeFromString(WatchlistsOverviewResponse.serializer(), "{}")
                            mutableState.value = NetworkDataState.Success(data).transform(mapFunction)
                        } else {
                            try {
                                val data = json.decodeFromString(WatchlistsOverviewResponse.serializer(), body)
                                mutableState.value = NetworkDataState.Success(data).transform(mapFunction)
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Exception) {
                                Dynatrace.reportError("Deserialization failure success", e)
                                Timber.e(
                                    e,
                                    "\uD83D\uDCA3 Failed to deserialize success to WatchlistsOverviewResponse",
                                )
                                // With no parsed error body, the error carries only the HTTP
                                // status code.
                                val error = BoleroServiceError(status = response.code)
                                // When an errorHandler is set, a session-expired or maintenance
                                // error goes to it and the state stays at Loading; any other error
                                // becomes an Error state.
                                if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                                    handler.errorHandler?.invoke(error)
                                } else {
                                    mutableState.value =
                                        NetworkDataState.Error<WatchlistsOverviewResponse>(error)
                                            .transform(mapFunction)
                                }
                            }
                        }
                    } else {
                        try {
                            val error = json.decodeFromString(BoleroServiceError.serializer(), body)
                            // The server's own status takes precedence, and the HTTP code fills it
                            // in only when the body left it out.
                            if (error.status == null) {
                                error.status = response.code
                            }
                            if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                                handler.errorHandler?.invoke(error)
                            } else {
                                mutableState.value =
                                    NetworkDataState.Error<WatchlistsOverviewResponse>(error)
                                        .transform(mapFunction)
                            }
                        } catch (e: Exception) {
                            // The error body could not be parsed, so the same fallback as above is
                            // used: an error built from the HTTP code alone.
                            Dynatrace.reportError("Deserialization failure error", e)
                            Timber.e(e, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")
                            val error = BoleroServiceError(status = response.code)
                            if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                                handler.errorHandler?.invoke(error)
                            } else {
                                mutableState.value =
                                    NetworkDataState.Error<WatchlistsOverviewResponse>(error)
                                        .transform(mapFunction)
                            }
                        }
                    }
                } catch (e: MissingFieldException) {
                    Timber.e(e, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
                    // Sent to the exception handler so that it ends in Error(null), like other
                    // unexpected failures.
                    exceptionHandler.handleException(requestScope.coroutineContext, e)
                } catch (e: CancellationException) {
                    // Cancelled requests leave the state untouched
                } catch (e: Exception) {
                    Timber.e(
                        e,
                        "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.",
                    )
                    // Other failures, such as a network error or the NullPointerException from a
                    // missing body, also end in Error(null) through the handler.
                    exceptionHandler.handleException(requestScope.coroutineContext, e)
                }
            }
        }
    }
}
