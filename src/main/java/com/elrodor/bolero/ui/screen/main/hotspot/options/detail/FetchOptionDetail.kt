/*
 * Starts the detail fetch for an option by collecting the current account flow into a
 * HotspotOptionDetailCollector, which gets the scope, both notations and the view model. The two
 * top-level functions wrap RequestTimeout and StreamingRequestJob as coroutine bodies that can be
 * handed to launch. The streaming body takes the timeout's Job so the stream's responses can
 * cancel that timeout.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options.detail

import com.elrodor.bolero.ui.ext.collectFlow
import com.elrodor.bolero.data.model.responses.hotspot.options.HotspotOptionDetailResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class FetchOptionDetail(
    private val viewModel: HotspotOptionDetailViewModel,
    private val underlyingIwNotation: String,
    private val iwNotation: String
) {
    /**
     * The same scope goes both to collectFlow and into the collector.
     */
    suspend fun run(scope: CoroutineScope) {
        viewModel.accountProvider.currentAccount.collectFlow(
            scope,
            HotspotOptionDetailCollector(scope, underlyingIwNotation, iwNotation, viewModel)
        )
    }
}

/** The minute's wait for the first detail of [iwNotation] (see [RequestTimeout]), to launch. */
fun requestTimeoutBlock(
    viewModel: HotspotOptionDetailViewModel,
    iwNotation: String,
): suspend CoroutineScope.() -> Unit = {
    RequestTimeout(viewModel, iwNotation).run()
}

/** The stream of the detail of [iwNotation] (see [StreamingRequestJob]), to launch. */
fun streamingRequestBlock(
    handler: ServiceRequestHandler,
    request: StreamingServiceRequest<HotspotOptionDetailResponse>,
    timeoutJob: Job?,
    viewModel: HotspotOptionDetailViewModel,
    iwNotation: String,
): suspend CoroutineScope.() -> Unit = {
    StreamingRequestJob(timeoutJob, handler, request, viewModel, iwNotation).run()
}
