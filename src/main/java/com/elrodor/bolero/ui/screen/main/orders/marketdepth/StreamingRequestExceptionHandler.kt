/*
 * Turns an uncaught failure from the stream or timeout coroutines into a reported, logged error
 * state on the market depth screen.
 */
package com.elrodor.bolero.ui.screen.main.orders.marketdepth

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.orders.MarketDepthResponse
import com.elrodor.bolero.data.state.transform
import com.elrodor.bolero.ui.screen.main.orders.marketdepth.state.MarketDepthUiState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

/**
 * Extends AbstractCoroutineContextElement with the CoroutineExceptionHandler key, so it can be
 * passed to launch and is found there when a coroutine fails with an uncaught exception.
 */
class StreamingRequestExceptionHandler(
    val scope: CoroutineScope,
    val model: MarketDepthViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Dynatrace.reportError("Streaming network request exception", exception)
        Timber.d(exception, "NetworkRequest failed")

        // The state write is launched in the given scope instead of done here, because
        // handleException may run on whichever thread failed; viewModelScope runs it on the main
        // thread.
        scope.launch {
            model.marketDepthState.value = SharedSteps.errorState(Unit, null).transform { response: MarketDepthResponse ->
                MarketDepthUiState(
                    rows = response.rows
                )
            }
        }
    }
}
