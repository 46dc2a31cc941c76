/*
 * Coroutine exception handler for the facets request: it logs the failure, then launches a
 * coroutine on the given scope that sets the controller's facetsState to an Error with no service
 * error attached.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.generic

import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class FacetsExceptionHandler(
    private val scope: CoroutineScope,
    private val controller: SearchFilterDefaultController,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        scope.launch {
            controller.facetsState.value = NetworkDataState.Error(null)
        }
    }
}
