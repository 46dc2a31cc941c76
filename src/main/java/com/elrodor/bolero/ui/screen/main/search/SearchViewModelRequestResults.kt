/*
 * Runs one search for the view model's current query and page after a short debounce, logs an
 * analytics event and marks the first page as loading. The security type picks one of three paths.
 * ETF and turbo searches launch a timeout job and a streaming request job side by side, and the
 * timeout job is cancelled when the request job completes. Every other type runs a single plain
 * request. All jobs are children of the receiver scope, and each path builds its own exception
 * handler from that scope, the view model and the query.
 */
package com.elrodor.bolero.ui.screen.main.search

import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.requests.normal.search.SearchRequest
import com.elrodor.bolero.data.model.requests.streaming.search.etf.SearchEtfRequest
import com.elrodor.bolero.data.model.requests.streaming.search.turbo.SearchTurboRequest
import com.elrodor.bolero.data.model.responses.search.SearchFacetsResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsEventParameters
import com.elrodor.bolero.ui.screen.main.search.results.state.SearchResultState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

/**
 * Cancelling the calling scope during the 250 ms wait stops the analytics event and the request.
 * The query is read only after the wait, so the text typed last is used.
 */
internal suspend fun CoroutineScope.requestResults(viewModel: SearchViewModel) {
    // Debounce the query before searching
    delay(250.milliseconds)
    val searchQuery = viewModel.filterBuilder.searchText.text
    viewModel.analyticsProvider.trackEvent(
        AnalyticsEvent.SearchQueryEvent(
            "search_manual",
            listOf(AnalyticsEventParameters.QueryParameter("search", searchQuery))
        )
    )
    // Loading is set only for the first page, and only if it isn't already set, so the state is not
    // written again for nothing.
    if (viewModel.getPaginationState().isFirstPage && viewModel.getResultState() !is SearchResultState.Loading) viewModel.setResultState(
        SearchResultState.Loading)

    // ETF and turbo need their own request types and filter builders, so they are checked before
    // the generic search.
    if (viewModel.filterBuilder.getSecurityType() == SecurityType.ETF) {
        val request = SearchEtfRequest(
            etfName = searchQuery,
            page = viewModel.getPaginationState().page,
            filter = viewModel.filterBuilder.getEtfBuilder()
        )

        // One handler is shared by both launches, so the timeout job and the request job fail
        // through the same handler.
        val exceptionHandler = StreamingEtfSearchExceptionHandler(CoroutineExceptionHandler, this@requestResults, viewModel, searchQuery)
        // The timeout job starts first and is handed to the request job.
        val timeoutJob = launch(exceptionHandler) {
            streamEtfTimeout(viewModel, searchQuery)
        }
        // Read once here, before launching, so the request job keeps the handler present when this
        // search started.
        val serviceRequestHandler = viewModel.serviceRequestHandler
        launch(exceptionHandler) {
            streamEtfRequest(serviceRequestHandler, request, timeoutJob, viewModel, searchQuery)
        }.invokeOnCompletion {
            // Stop the streaming subscription once the request ends
            timeoutJob.cancel()
        }
    } else if (viewModel.filterBuilder.getSecurityType() == SecurityType.TURBO) {
        // The turbo path has the same shape as the ETF path, but its timeout and streaming run
        // through view model extensions.
        val request = SearchTurboRequest(
            name = searchQuery,
            page = viewModel.getPaginationState().page,
            filter = viewModel.filterBuilder.getTurboBuilder()
        )
        val exceptionHandler = StreamingTurboSearchExceptionHandler(CoroutineExceptionHandler, this@requestResults, viewModel, searchQuery)
        val timeoutJob = launch(exceptionHandler) {
            viewModel.awaitSearchTimeout(searchQuery)
        }
        val serviceRequestHandler = viewModel.serviceRequestHandler
        launch(exceptionHandler) {
            viewModel.streamingTurboSearch(serviceRequestHandler, request, timeoutJob, searchQuery)
        }.invokeOnCompletion {
            // Stop the streaming subscription once the request ends
            timeoutJob.cancel()
        }
    } else {
        // With a null security type, securityType is null rather than an empty list.
        val request = SearchRequest(
            query = searchQuery,
            currentPage = viewModel.getPaginationState().page,
            securityType = viewModel.filterBuilder.getSecurityType()?.let { listOf(it.apiValue) },
            markets = viewModel.filterBuilder.defaultBuilder.getFacets().filterIsInstance<SearchFacetsResponse.Market>().map { it.marketName }
        )
        val exceptionHandler = PerformSearchExceptionHandler(CoroutineExceptionHandler, this@requestResults, viewModel, searchQuery)
        val serviceRequestHandler = viewModel.serviceRequestHandler
        // There is no timeout job on this path.
        launch(exceptionHandler) {
            // The launched coroutine passes itself as the scope, together with the same handler,
            // to the request.
            viewModel.runSearchRequest(serviceRequestHandler, request, exceptionHandler, this, searchQuery)
        }
    }
}
