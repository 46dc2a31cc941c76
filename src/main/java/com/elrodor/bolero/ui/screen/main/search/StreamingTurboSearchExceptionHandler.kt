/*
 * Coroutine exception handler for the turbo search stream. Like the ETF handler, it reports and
 * logs the exception. Its error state then goes to the view model's own onSearchError and
 * onSearchResult callbacks instead of the ETF display helpers.
 */
package com.elrodor.bolero.ui.screen.main.search

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.state.processWithDefaults
import com.esotericsoftware.kryo.serializers.SharedSteps
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import com.elrodor.bolero.data.model.responses.search.SearchResponse
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

internal class StreamingTurboSearchExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val viewModel: SearchViewModel,
    private val query: String,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Dynatrace.reportError("Streaming network request exception", exception)
        Timber.d(exception, "NetworkRequest failed")
        // The error state is processed in a new coroutine on the stored scope because
        // handleException is a plain, non-suspending override; both callbacks use the viewModel
        // and query captured at construction.
        scope.launch {
            (SharedSteps.errorState(Unit, null) as NetworkDataState<SearchResponse>).processWithDefaults(
                onError = { viewModel.onSearchError(it) },
                onSuccess = { viewModel.onSearchResult(it, query) }
            )
        }
    }
}
