package com.elrodor.bolero.ui.screen.main.alert

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.network.ext.StreamingNetworkRequestOnCancel
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** [CreateAlertHotspotSummaryContent] as the composable ColumnScope lambda the alert panel takes. */
fun createAlertHotspotSummary(viewModel: CreateAlertViewModel): @Composable ColumnScope.() -> Unit =
    { CreateAlertHotspotSummaryContent(viewModel)(this) }

/** Launches the form request of one account row in [scope], failures going to [exceptionHandler]. */
internal fun launchFetchForm(
    handler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
    viewModel: CreateAlertViewModel,
): Job = scope.launch(exceptionHandler) {
    fetchFormNetworkRequest(handler, request, exceptionHandler, scope, viewModel)
}

/**
 * Opens the summary stream of one account row in [scope]: a timeout job first, then the stream,
 * which cancels the timeout and unsubscribes when it completes.
 */
internal fun launchSummaryStream(
    handler: ServiceRequestHandler,
    request: StreamingServiceRequest<HotspotSummaryResponse>,
    scope: CoroutineScope,
    viewModel: CreateAlertViewModel,
): Job {
    val exceptionHandler = StreamingSummaryExceptionHandler(scope, viewModel)
    val timeoutJob = scope.launch(exceptionHandler) { emitStreamingTimeout(viewModel) }
    return scope.launch(exceptionHandler) { fetchSummaryStream(handler, request, timeoutJob, viewModel) }
        .also { it.invokeOnCompletion(StreamingNetworkRequestOnCancel(timeoutJob, handler, request)) }
}
