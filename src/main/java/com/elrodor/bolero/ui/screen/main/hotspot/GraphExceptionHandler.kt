/*
 * Acts as a coroutine exception handler that logs the failure and then launches a
 * GraphUpdateCoroutine for the stored period in the stored scope, so a failed request still leads
 * to a graph update.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class GraphExceptionHandler(
    val scope: CoroutineScope,
    val viewModel: HotspotViewModel,
    val period: GraphPeriod
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        scope.launch {
            GraphUpdateCoroutine(viewModel, period).invoke()
        }
    }
}
