/*
 * Runs a streamed turbo search and turns each streamed response into result and pagination state
 * on the view model. It first passes a Loading state through processWithDefaults. It then
 * subscribes through the handler's streaming dispatcher and collects the flow, cancelling the
 * optional timeout job on every response. Session-expired or maintenance errors go to the
 * handler's error callback, other errors are reported and handled as errors, and success data is
 * tagged, paginated and appended or used to replace the current results. The same error and data
 * handlers are repeated for the loading, error and success paths, so a change to one should be
 * made in all three.
 */
package com.elrodor.bolero.ui.screen.main.search

import androidx.compose.runtime.mutableStateListOf
import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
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
import kotlinx.coroutines.Job

internal suspend fun SearchViewModel.streamingTurboSearch(
    serviceRequestHandler: ServiceRequestHandler,
    request: StreamingServiceRequest<SearchResponse>,
    timeoutJob: Job?,
    query: String
) {
    // Runs before subscribing, so the loading state is processed ahead of any streamed response.
    processWithDefaults(
        NetworkDataState.Loading as NetworkDataState<SearchResponse>,
        { error ->
            resultState = SearchResultState.NoResults
            val message = error.toBoleroMessage(controls.resources)
            controls.messageController.show(message)
        },
        { data ->
            val rows = data.rows.onEach {
                // Rows sent without a security type are tagged as turbo; onEach changes each row
                // in place and returns the same list.
                if (it.securityType == null) it.securityType = SecurityType.TURBO.apiValue
            }
            // A page with fewer than 20 rows is the last one
            paginationState = PaginationState.Index(paginationState.page, rows.count() < 20, false)
            // Rows are appended only when results already exist and this is not the first page;
            // otherwise a fresh list replaces the state, so an empty first page becomes NoResults.
            if (resultState is SearchResultState.Results && !paginationState.isFirstPage) {
                (resultState as? SearchResultState.Results)?.data?.addAll(rows)
            } else {
                resultState = if (rows.isNotEmpty()) {
                    // The list is Compose snapshot state, so later addAll calls on it are seen by
                    // the UI without reassigning resultState.
                    SearchResultState.Results(query, mutableStateListOf<SearchResponse.Row>().also { it.addAll(rows) })
                } else {
                    SearchResultState.NoResults
                }
            }
        })

    val dispatcher = serviceRequestHandler.streamingDispatcher
    val updateHandler = SharedSteps.streamingUpdateHandler(SearchResponse::class.java, StreamingHandlerBindingModule.INSTANCE, dispatcher.json)
    // Subscribes with an update handler built for SearchResponse from the dispatcher's json; each
    // emitted item is a StreamingResponse.
    val flow = dispatcher.subscribeWithModel(serviceRequestHandler, request, updateHandler)
    flow.collect { response ->
        timeoutJob?.cancel()
        // Every response, success or error, cancels the timeout job first; cancelling a job that
        // is already cancelled or finished has no effect.
        when(response) {
            is StreamingResponse.Error -> {
                // Session-expired or maintenance errors go to the error callback only when one is
                // set; without it they take the generic error path below.
                if (serviceRequestHandler.errorHandler != null) {
                    val logoutError = response.error
                    if (logoutError != null && logoutError.isSessionExpiredOrMaintenance()) {
                        Dynatrace.reportError("Streaming network request error - LOGOUT", logoutError)
                        serviceRequestHandler.errorHandler?.invoke(logoutError)
                        // Skips only the generic handling for this response; collection of the
                        // flow continues with the next one.
                        return@collect
                    }
                }
                val responseError = response.error
                // A null error is still passed on as an Error state below; only the report is
                // skipped.
                if (responseError != null) {
                    SharedSteps.reportStreamingError("Streaming network request error - ", request.path, responseError)
                }
                processWithDefaults(
                    NetworkDataState.Error<SearchResponse>(responseError),
                    { error ->
                        resultState = SearchResultState.NoResults
                        val message = error.toBoleroMessage(controls.resources)
                        controls.messageController.show(message)
                    },
                    { data ->
                        val rows = data.rows.onEach {
                            if (it.securityType == null) it.securityType = SecurityType.TURBO.apiValue
                        }
                        paginationState = PaginationState.Index(paginationState.page, rows.count() < 20, false)
                        if (resultState is SearchResultState.Results && !paginationState.isFirstPage) {
                            (resultState as? SearchResultState.Results)?.data?.addAll(rows)
                        } else {
                            resultState = if (rows.isNotEmpty()) {
                                SearchResultState.Results(query, mutableStateListOf<SearchResponse.Row>().also { it.addAll(rows) })
                            } else {
                                SearchResultState.NoResults
                            }
                        }
                    })
            }
            is StreamingResponse.Success -> {
                processWithDefaults(
                    NetworkDataState.Success(response.data),
                    { error ->
                        resultState = SearchResultState.NoResults
                        val message = error.toBoleroMessage(controls.resources)
                        controls.messageController.show(message)
                    },
                    { data ->
                        val rows = data.rows.onEach {
                            if (it.securityType == null) it.securityType = SecurityType.TURBO.apiValue
                        }
                        paginationState = PaginationState.Index(paginationState.page, rows.count() < 20, false)
                        if (resultState is SearchResultState.Results && !paginationState.isFirstPage) {
                            (resultState as? SearchResultState.Results)?.data?.addAll(rows)
                        } else {
                            resultState = if (rows.isNotEmpty()) {
                                SearchResultState.Results(query, mutableStateListOf<SearchResponse.Row>().also { it.addAll(rows) })
                            } else {
                                SearchResultState.NoResults
                            }
                        }
                    })
            }
        }
    }
}
