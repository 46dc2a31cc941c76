/*
 * Runs the two coroutines behind a securities fetch. fetchSecuritiesRequest sets Loading,
 * subscribes to the streaming dispatcher with an update handler that decodes
 * IdeaSecuritiesResponse, and passes each emission to FetchSecuritiesFlowCollector.
 * fetchSecuritiesTimeout runs alongside it and publishes an error after 60 000 ms unless the
 * collector cancels it first.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaSecuritiesResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import timber.log.Timber

suspend fun fetchSecuritiesRequest(
    serviceRequestHandler: ServiceRequestHandler,
    request: StreamingServiceRequest<IdeaSecuritiesResponse>,
    timeoutJob: Job?,
    viewModel: IdeaDetailListViewModel
) {
    // Loading is set before subscribing, so a repeated fetch clears any earlier success or error.
    viewModel.networkState.value = NetworkDataState.Loading

    // collect suspends for as long as the subscription flow stays open, so the calling coroutine
    // lives until the stream ends or is cancelled.
    SharedSteps.streamingUpdateHandler(
        IdeaSecuritiesResponse::class.java,
        StreamingHandlerBindingModule.INSTANCE,
        serviceRequestHandler.streamingDispatcher.json
    ).let { updateHandler ->
        serviceRequestHandler.streamingDispatcher.subscribeWithModel(serviceRequestHandler, request, updateHandler)
            .collect(
                FetchSecuritiesFlowCollector(
                    timeoutJob = timeoutJob,
                    handler = serviceRequestHandler,
                    request = request,
                    viewModel = viewModel
                )
            )
    }
}

/**
 * 60000L ms equals 60 s.
 */
suspend fun fetchSecuritiesTimeout(viewModel: IdeaDetailListViewModel) {
    // Reports a timeout when no response arrived within a minute
    delay(60000L)
    Dynatrace.d()
    // Logs the message through Timber and publishes the resulting error state, replacing Loading.
    viewModel.networkState.value = SharedSteps.loggedErrorState(Timber, "NetworkRequest timed out", arrayOf<Any>(), null)
}
