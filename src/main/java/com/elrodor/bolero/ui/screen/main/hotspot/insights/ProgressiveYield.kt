package com.elrodor.bolero.ui.screen.main.hotspot.insights

import com.elrodor.bolero.data.model.requests.streaming.hotspot.HotspotYieldRequest
import com.elrodor.bolero.data.model.responses.hotspot.HotspotYieldResponse
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * The market yield of the security (streamed progressively by [fetchProgressiveYield]), typed as
 * the yield response it streams.
 */
@Suppress("UNCHECKED_CAST")
val HotspotInsightsController.marketYield: NetworkDataState<HotspotYieldResponse>
    get() = marketDataState.value as NetworkDataState<HotspotYieldResponse>

/**
 * Subscribes to the progressive (cumulated) yield of the security, which fills the market yield;
 * a subscription already running or a loaded yield is kept. No answer within a minute fails it.
 */
fun HotspotInsightsController.fetchProgressiveYield() {
    if (marketData is NetworkDataState.Success || extraJob?.isActive == true) return
    val request = HotspotYieldRequest(summary.iwNotation, true)
    val exceptionHandler = ProgressiveYieldExceptionHandler(CoroutineExceptionHandler.Key, scope, this)
    val timeoutJob = scope.launch(exceptionHandler) { awaitProgressiveYieldTimeout() }
    val job = scope.launch(exceptionHandler) {
        collectProgressiveYield(serviceRequestHandler, request, timeoutJob)
    }
    job.invokeOnCompletion {
        timeoutJob.cancel()
        serviceRequestHandler.unsubscribe(request)
    }
    extraJob = job
}
