/*
 * Handles a coroutine failure by logging it and launching a new coroutine in the given scope that
 * calls loadDividendEarningsState with Unit as the response for the controller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.hotspot.insights

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber

internal class HotspotInsightsControllerDividendEarningsExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val controller: HotspotInsightsController,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // A launch is needed because handleException cannot suspend, while
        // loadDividendEarningsState is a suspend function.
        scope.launch { loadDividendEarningsState(Unit, controller) }
    }
}
