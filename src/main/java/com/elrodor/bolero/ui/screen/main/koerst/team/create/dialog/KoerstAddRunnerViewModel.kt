/*
 * Runs a debounced, paged search limited to shares and ETFs and turns each response into Compose
 * state that a list observes. onQueryChanged and requestNextPage both go through requestResults,
 * which launches performSearchRequest; that method maps the HTTP response or failure to a
 * NetworkDataState and passes it to processWithDefaults, which calls back into showSearchResults
 * or showSearchError. paginationState, resultState and searchJob are shared by all these calls.
 * resultListState and controls must be assigned before any result or error is shown.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.create.dialog

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.requests.normal.search.SearchRequest
import com.elrodor.bolero.data.model.responses.search.SearchResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.data.storage.KoerstStorage
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.search.results.state.SearchResultState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import timber.log.Timber
import java.util.concurrent.CancellationException
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class KoerstAddRunnerViewModel(
    koerstStorage: KoerstStorage,
    private val serviceRequestHandler: ServiceRequestHandler,
) : ViewModel() {
    val queryState = mutableStateOf(TextFieldValue())
    /**
     * Reads through queryState, so it always reflects the value last set by updateQuery.
     */
    val query by queryState

    /**
     * Starts at INITIAL_PAGE. showSearchResults replaces it after every response, keeping the page
     * number and recomputing whether more pages exist.
     */
    val paginationState: MutableState<PaginationState.Index> = mutableStateOf(PaginationState.Index(INITIAL_PAGE))
    val resultState: MutableState<SearchResultState?> = mutableStateOf(null)
    /**
     * showSearchResults scrolls this list whenever it replaces the results, so it must be assigned
     * before the first fresh result set arrives or an UninitializedPropertyAccessException is
     * thrown.
     */
    lateinit var resultListState: LazyListState
    var searchJob: Job? = null

    /**
     * Supplies the resources and messageController that showSearchError uses, with the same
     * requirement to be set beforehand.
     */
    lateinit var controls: ScreenControls

    fun updateQuery(value: TextFieldValue) {
        queryState.value = value
    }

    fun getPaginationState() = paginationState.value

    fun onQueryChanged() {
        // Cancelling the previous search stops a slower, older query from overwriting the results
        // of the newer one. The sheet keeps its next-page load in searchJob too, so it is
        // cancelled as well.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // On later pages the rows already loaded stay visible during the load instead of being
            // swapped for the loading state.
            if (getPaginationState().isFirstPage) {
                resultState.value = SearchResultState.Loading
            }
            coroutineScope {
                requestResults()
            }
        }
    }

    /**
     * Runs in the caller's coroutine, which the sheet keeps in searchJob, so a new query cancels it.
     */
    suspend fun requestNextPage() {
        coroutineScope {
            requestResults()
        }
    }

    suspend fun CoroutineScope.requestResults() {
        // A newer onQueryChanged cancels this job, so the delay works as a debounce. Typing "ab"
        // and then "abc" 100 ms later cancels the first job before any request is sent.
        delay(250.toDuration(DurationUnit.MILLISECONDS))
        // The check is repeated after the delay because requestNextPage reaches this point without
        // onQueryChanged having set Loading.
        if (getPaginationState().isFirstPage && resultState.value !is SearchResultState.Loading) {
            resultState.value = SearchResultState.Loading
        }
        // Captured after the delay, so the request and the result label both use the text as it
        // stood when the request was built, even if the field changes during the network call.
        val inFlightQuery = queryState.value.text
        val request = SearchRequest(
            query = inFlightQuery,
            currentPage = getPaginationState().page,
            securityType = listOf(SecurityType.SHARE.apiValue, SecurityType.ETF.apiValue),
            markets = emptyList()
        )

        // performSearchRequest calls this handler directly for unexpected failures. It logs the
        // failure and launches recoverSearch in the requestResults scope, so the user still ends
        // up with an error state.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            Timber.d(exception, "NetworkRequest failed")
            launch {
                recoverSearch(inFlightQuery)
            }
        }

        launch(exceptionHandler) {
            // Runs with the requestResults scope as receiver, so the context handed to
            // handleException is that scope's.
            this@requestResults.performSearchRequest(requestHandler = serviceRequestHandler, request = request, exceptionHandler = exceptionHandler, query = inFlightQuery)
        }

    }

    private suspend fun recoverSearch(query: String) {
        // No service error is available here, so the null payload leaves it to processWithDefaults
        // to decide what is shown.
        NetworkDataState.Error<SearchResponse>(null).processWithDefaults(onError = {
            showSearchError(it)
        }, onSuccess = {
            showSearchResults(it, query)
        })
    }

    private suspend fun CoroutineScope.performSearchRequest(
        requestHandler: ServiceRequestHandler,
        request: NormalServiceRequest<*>,
        exceptionHandler: CoroutineExceptionHandler,
        query: String,
    ) {
        // Emits Loading through the same processing path before the request is sent.
        NetworkDataState.Loading.processWithDefaults(onError = {
            showSearchError(it)
        }, onSuccess = {
            showSearchResults(it, query)
        })

        try {
            val httpResponse = requestHandler.normalDispatcher.request(request)
            // A null body throws here and is handled by the final catch below, like any other
            // unexpected failure.
            val stringBody = httpResponse.body!!.string()
            if (httpResponse.isSuccessful) {
                if (stringBody.isEmpty()) {
                    // An empty success body is decoded as "{}", so fields take their defaults. If
                    // SearchResponse has a required field, the MissingFieldException reaches the
                    // outer catch, because this decode sits outside the inner try.
                    NetworkDataState.Success(requestHandler.json.decodeFromString(SearchResponse.serializer(), "{}")).processWithDefaults(onError = {
                        showSearchError(it)
                    }, onSuccess = {
                        showSearchResults(it, query)
                    })
                    return
                } else {
                    try {
                        val networkDataState =
                            NetworkDataState.Success(requestHandler.json.decodeFromString(SearchResponse.serializer(), stringBody))
                        networkDataState.processWithDefaults(onError = {
                            showSearchError(it)
                        }, onSuccess = {
                            showSearchResults(it, query)
                        })
                    } catch (e: CancellationException) {
                        // Rethrown so that cancellation caused by a newer query is not reported as
                        // a deserialization failure. The outer catch then drops it.
                        throw e
                    } catch (t: Exception) {
                        Dynatrace.reportError("Deserialization failure success", t)
                        Timber.d(t, "\ud83d\udca3 Failed to deserialize success to SearchResponse")
                        // Only the HTTP status is known when the body cannot be parsed.
                        val serviceError = BoleroServiceError(status = httpResponse.code)
                        if (requestHandler.errorHandler != null) {
                            // Session expiry or maintenance goes to the shared errorHandler and
                            // returns early, so no NoResults state or message is set here. This
                            // happens only when a handler is present.
                            if (serviceError.isSessionExpiredOrMaintenance()) {
                                requestHandler.errorHandler?.invoke(serviceError)
                                return
                            }
                        }
                        NetworkDataState.Error<SearchResponse>(serviceError).processWithDefaults(onError = {
                            showSearchError(it)
                        }, onSuccess = {
                            showSearchResults(it, query)
                        })
                    }
                }
            } else {
                try {
                    val error = requestHandler.json.decodeFromString(BoleroServiceError.serializer(), stringBody)
                    if (error.status == null) {
                        // A status sent in the body is kept. The HTTP code fills it only when it
                        // is absent; for example, a 503 response whose body has no status gets
                        // 503.
                        error.status = httpResponse.code
                    }
                    if (requestHandler.errorHandler != null) {
                        if (error.isSessionExpiredOrMaintenance()) {
                            requestHandler.errorHandler?.invoke(error)
                            return
                        }
                    }
                    NetworkDataState.Error<SearchResponse>(error).processWithDefaults(onError = {
                        showSearchError(it)
                    }, onSuccess = {
                        showSearchResults(it, query)
                    })
                } catch (t: Exception) {
                    Dynatrace.reportError("Deserialization failure error", t)
                    Timber.d(t, "\ud83d\udca3 Failed to deserialize error to BoleroServiceError")
                    val error = BoleroServiceError(status = httpResponse.code)
                    if (requestHandler.errorHandler != null) {
                        if (error.isSessionExpiredOrMaintenance()) {
                            requestHandler.errorHandler?.invoke(error)
                            return
                        }
                    }
                    NetworkDataState.Error<SearchResponse>(error).processWithDefaults(onError = {
                        showSearchError(it)
                    }, onSuccess = {
                        showSearchResults(it, query)
                    })
                }
            }
        } catch (e: MissingFieldException) {
            Timber.d(e, "\ud83d\udca3 A required parameter is null. Please double check the parameters.")
            // Forwards to the handler built in requestResults, which logs the failure and runs
            // recoverSearch.
            exceptionHandler.handleException(this.coroutineContext, e)
        } catch (e: CancellationException) {
            // Cancelled requests are ignored
        } catch (t: Exception) {
            Timber.d(t, "\ud83d\udca3 This endpoint is most likely non-existent. Please double check the endpoint.")
            exceptionHandler.handleException(this.coroutineContext, t)
        }
    }

    private suspend fun showSearchError(error: BoleroServiceError) {
        // Clears the list before the message appears, so rows from an earlier query do not stay on
        // screen beside the error.
        resultState.value = SearchResultState.NoResults
        val message = error.toBoleroMessage(controls.resources)
        controls.messageController.show(message)
    }

    private suspend fun showSearchResults(response: SearchResponse, query: String) {

        val rows = response.rows

        // Keeps the current page number, since nothing in these methods advances it. The second
        // argument is true when fewer than 20 rows came back: 13 rows mark the last page, while
        // exactly 20 leave more to load.
        paginationState.value = PaginationState.Index(
            getPaginationState().page,
            rows.size < 20,
            false
        )

        // On a later page the rows are appended in place to the existing SnapshotStateList, so the
        // list keeps its scroll position. The first page, or any state other than Results,
        // rebuilds the result instead.
        if (resultState.value is SearchResultState.Results && !getPaginationState().isFirstPage) {
            (resultState.value as? SearchResultState.Results)?.data?.addAll(rows)
        } else {
            resultState.value = when {
                rows.isNotEmpty() -> SearchResultState.Results(query, SnapshotStateList<SearchResponse.Row>().apply { addAll(rows) })
                else -> SearchResultState.NoResults
            }

            // Only a replaced result set scrolls back to the top. Appended pages leave the
            // position alone.
            resultListState.scrollToItem(0, 0)
        }

    }

    companion object {
        /**
         * The page number paginationState starts from and returns to through its initial value.
         */
        const val INITIAL_PAGE = 1
    }
}
