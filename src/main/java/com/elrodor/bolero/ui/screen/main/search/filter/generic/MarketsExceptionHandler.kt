/*
 * Coroutine exception handler for the markets request: it logs the failure and launches a
 * coroutine on the given scope that stores an Error without a service error in marketsState.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.generic

import com.elrodor.bolero.data.model.responses.search.SearchFacetsResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.transform
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class MarketsExceptionHandler(
    private val scope: CoroutineScope,
    private val controller: SearchFilterDefaultController,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        scope.launch {
            // The Error is typed as SearchFacetsResponse so that transform, with the marketFacets
            // mapping, can retype it to the market list held by marketsState.
            controller.marketsState.value = NetworkDataState.Error<SearchFacetsResponse>(null)
                .transform { facets -> facets.marketFacets }
        }
    }
}
