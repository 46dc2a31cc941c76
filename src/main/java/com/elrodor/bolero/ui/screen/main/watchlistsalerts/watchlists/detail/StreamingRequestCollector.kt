/*
 * Drives the watchlist items state from a streaming subscription. It marks the state Loading,
 * builds an update handler for WatchlistItemsResponse, subscribes through the handler's streaming
 * dispatcher, and collects every response. Any response, success or error, cancels the optional
 * timeout job, so a later timeout no longer overwrites the state. Each Success replaces the data.
 * Each Error either goes to the handler's error callback or becomes an Error state.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job

// NetworkDataState: loading, success/error + data
internal suspend fun collectStreamingRequest(
    timeoutJob: Job?,
    handler: ServiceRequestHandler,
    request: StreamingServiceRequest<WatchlistItemsResponse>,
    viewModel: WatchlistDetailViewModel,
) {
    viewModel.itemsState.value = NetworkDataState.Loading
    val streamingDispatcher = handler.streamingDispatcher
    val updateHandler = SharedSteps.streamingUpdateHandler(
        WatchlistItemsResponse::class.java,
        StreamingHandlerBindingModule.INSTANCE,
        streamingDispatcher.json
    )
    val requestFlow = streamingDispatcher.subscribeWithModel(handler, request, updateHandler)
    // collect suspends until the flow completes, so the caller stays suspended for as long as the
    // stream is open.
    requestFlow.collect { response ->
        timeoutJob?.cancel() // Cancel timeoutJob

        when (response) {
            is StreamingResponse.Success -> {
                viewModel.itemsState.value = NetworkDataState.Success(response.data)
            }
            is StreamingResponse.Error -> {
                // A session-expired or maintenance error goes to the callback only when one is
                // set, and in that branch itemsState keeps its previous value. A null error, or no
                // callback, falls through to the Error state.
                if (handler.errorHandler != null && response.error?.isSessionExpiredOrMaintenance() == true) {
                    Dynatrace.reportError("Streaming network request error - LOGOUT", response.error!!)
                    // logoutCall
                    handler.errorHandler?.let { it(response.error!!) }
                } else {
                    response.error?.let { error ->
                        SharedSteps.reportStreamingError("Streaming network request error - ", request.path, error)
                    }
                    viewModel.itemsState.value = NetworkDataState.Error<WatchlistItemsResponse>(response.error)
                }
            }
        }
    }
}
