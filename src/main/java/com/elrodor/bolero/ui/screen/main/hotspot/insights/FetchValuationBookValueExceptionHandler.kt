/*
 * Logs a failed coroutine at debug level and then publishes a detail-less Error as the
 * controller's valuation book-value state. The state update runs in a new coroutine on the given
 * scope. The caller supplies the Key, which AbstractCoroutineContextElement uses to register this
 * element in a coroutine context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.elrodor.bolero.ui.screen.main.hotspot.insights

import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber

class FetchValuationBookValueExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val controller: HotspotInsightsController,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        scope.launch(
            block = { controller.setValuationBookValueState(NetworkDataState.Error(null)) },
        )
    }
}
