/*
 * Logs a failed valuation price-earnings request and then launches updateValuationPriceEarnings
 * with the controller in the given scope. It acts as a coroutine exception handler that is keyed
 * by the supplied key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.elrodor.bolero.ui.screen.main.hotspot.insights

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber

class FetchValuationPriceEarningsExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val controller: com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsightsController
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        Timber.d(exception, "NetworkRequest failed")
        // The call is launched in the captured scope, not in the failing context, so it still runs
        // after the failed coroutine has ended.
        scope.launch { updateValuationPriceEarnings(controller) }
    }

}
