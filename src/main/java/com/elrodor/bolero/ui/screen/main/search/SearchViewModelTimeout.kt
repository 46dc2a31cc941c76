/*
 * Waits one minute, then sends a timed-out search error through the same handlers that the
 * streaming search uses.
 */
package com.elrodor.bolero.ui.screen.main.search

import androidx.compose.runtime.mutableStateListOf
import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.responses.search.SearchResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.ui.screen.main.search.results.state.SearchResultState
import kotlinx.coroutines.delay
import timber.log.Timber

internal suspend fun SearchViewModel.awaitSearchTimeout(query: String) {
    // 60_000 ms is 60 seconds; delay is cancellable, so cancelling the calling coroutine before
    // then skips every step below.
    delay(60_000)
    Dynatrace.d()
    // Builds an error state logged through Timber with the message "NetworkRequest timed out" and
    // an empty argument array.
    val timeoutError: NetworkDataState<SearchResponse> = SharedSteps.loggedErrorState(Timber.Forest, "NetworkRequest timed out", arrayOf<Any>(), null)
    // The handlers mirror the streaming search's: errors give NoResults and a shown message, and
    // data is tagged, paginated and appended or replaced.
    processWithDefaults(
        timeoutError, { error ->
        resultState = SearchResultState.NoResults
        val message = error.toBoleroMessage(controls.resources)
        controls.messageController.show(message)
    }, { data ->
        val rows = data.rows.onEach {
            if (it.securityType == null) it.securityType = SecurityType.TURBO.apiValue
        }
        // A page with fewer than 20 rows is the last one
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
