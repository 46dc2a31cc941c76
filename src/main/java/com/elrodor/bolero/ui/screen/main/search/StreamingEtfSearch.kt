/*
 * Feeds an ETF search stream into SearchViewModel. streamEtfRequest first pushes a Loading state,
 * then subscribes through the request handler's streaming dispatcher and turns each emission into
 * a success or error state. Every state ends in showEtfError or showEtfResult. streamEtfTimeout
 * and recoverEtfStreamingError push error states into the same two callbacks: the first after a
 * one-minute wait, the second after a caught exception. Each emission cancels the timeoutJob given
 * to streamEtfRequest, so a timeout coroutine held in that job reaches its error only if nothing
 * has arrived.
 */
package com.elrodor.bolero.ui.screen.main.search

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.responses.search.SearchResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.ui.screen.main.search.results.state.SearchResultState
import com.esotericsoftware.kryo.serializers.SharedSteps
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.time.Duration.Companion.minutes
import timber.log.Timber

internal suspend fun streamEtfTimeout(viewModel: SearchViewModel, query: String) {
    // Suspends for one minute; if the job is cancelled before then, the call ends here and no
    // error is pushed.
    delay(1.minutes)
    Dynatrace.d()
    // Builds a timed-out error state and sends it through the same callbacks as streamed
    // responses.
    val error: NetworkDataState<SearchResponse> = SharedSteps.loggedErrorState(Timber.Forest, "NetworkRequest timed out", arrayOf<Any>(), null)
    error.processWithDefaults(
        onError = { showEtfError(viewModel, it) },
        onSuccess = { showEtfResult(viewModel, query, it) }
    )
}

internal suspend fun recoverEtfStreamingError(viewModel: SearchViewModel, query: String) {
    (SharedSteps.errorState(Unit, null) as NetworkDataState<SearchResponse>).processWithDefaults(
        onError = { showEtfError(viewModel, it) },
        onSuccess = { showEtfResult(viewModel, query, it) }
    )
}

internal suspend fun CoroutineScope.streamEtfRequest(
    serviceRequestHandler: ServiceRequestHandler,
    request: StreamingServiceRequest<SearchResponse>,
    timeoutJob: Job?,
    viewModel: SearchViewModel,
    query: String,
) {
    NetworkDataState.Loading.processWithDefaults(
        onError = { showEtfError(viewModel, it) },
        onSuccess = { showEtfResult(viewModel, query, it) }
    )

    val streamingDispatcher = serviceRequestHandler.streamingDispatcher
    val model = SharedSteps.streamingUpdateHandler(SearchResponse::class.java, StreamingHandlerBindingModule.INSTANCE, streamingDispatcher.json)
    //Handle incoming responses
    streamingDispatcher.subscribeWithModel(
        serviceRequestHandler,
        request,
        model
    ).collect { streamingResponse ->
        //Prevent timeout
        timeoutJob?.cancel()

        when (streamingResponse) {
            is StreamingResponse.Success -> {
                NetworkDataState.Success(streamingResponse.data).processWithDefaults(
                    onError = { showEtfError(viewModel, it) },
                    onSuccess = { showEtfResult(viewModel, query, it) }
                )
            }

            is StreamingResponse.Error -> {
                //Something bad happened
                val error = streamingResponse.error
                val errorHandler = serviceRequestHandler.errorHandler
                // Session-expired or maintenance errors go to the handler's errorHandler instead
                // of the screen, and only when that handler exists; every other case falls into
                // the normal error path below.
                if (error != null && error.isSessionExpiredOrMaintenance() && errorHandler != null) {
                    Dynatrace.reportError("Streaming network request error - LOGOUT", error)
                    errorHandler(error)
                } else {
                    if (error != null) {
                        SharedSteps.reportStreamingError("Streaming network request error - ", request.path, error)
                    }
                    // A null error still produces an Error state here; it just skips the report
                    // above.
                    NetworkDataState.Error<SearchResponse>(error).processWithDefaults(
                        onError = { showEtfError(viewModel, it) },
                        onSuccess = { showEtfResult(viewModel, query, it) }
                    )
                }
            }
        }
    }
}

private suspend fun showEtfError(viewModel: SearchViewModel, it: BoleroServiceError) {
    viewModel.resultState = SearchResultState.NoResults
    viewModel.controls.messageController.show(it.toBoleroMessage(viewModel.controls.resources))
}

private suspend fun showEtfResult(viewModel: SearchViewModel, query: String, searchResponse: SearchResponse) {
    // Rows with no security type are tagged as ETF in place, before they are stored in the result
    // list.
    searchResponse.rows.forEach { row ->
        if (row.securityType == null) {
            row.securityType = SecurityType.ETF.apiValue
        }
    }
    // The page number is kept, and the flag is true when fewer than 20 rows arrived, so 15 rows
    // give true and 20 give false.
    viewModel.paginationState = PaginationState.Index(viewModel.paginationState.page, searchResponse.rows.size < 20, false)
    val resultState = viewModel.resultState
    // Rows are appended to the existing observable list only while results are shown and the first
    // page has passed; any other case replaces the state.
    if (resultState is SearchResultState.Results && !viewModel.paginationState.isFirstPage) {
        (viewModel.resultState as? SearchResultState.Results)?.data?.addAll(searchResponse.rows)
    } else {
        // An empty batch becomes NoResults; a non-empty one is copied into a new SnapshotStateList
        // that later pages append to.
        viewModel.resultState = if (searchResponse.rows.isEmpty()) {
            SearchResultState.NoResults
        } else {
            SearchResultState.Results(query, SnapshotStateList<SearchResponse.Row>().also { it.addAll(searchResponse.rows) })
        }
        // Scrolls to the top only when the list is replaced, not when a page is appended.
        viewModel.listState.scrollToItem(0, 0)
    }
}
