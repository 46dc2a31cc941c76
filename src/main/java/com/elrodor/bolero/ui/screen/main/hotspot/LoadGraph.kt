/*
 * Streams hotspot chart data for one period into the view model's chartState. It first publishes
 * Loading, then subscribes through the request handler's streaming dispatcher and collects until
 * the flow ends. Each response cancels the timeout job and becomes a Success or Error state. Every
 * state goes through process with three handlers, which either set chartState directly or defer it
 * by 500 ms through setChartStateDelayed, keeping that deferral in collectionJob. A
 * session-expired or maintenance error goes to errorHandler instead of the chart.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import com.elrodor.bolero.data.model.responses.hotspot.HotspotChartResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * timeoutJob may be null, and then responses cancel nothing; period is written to selectedPeriod
 * only by the second and third process handlers.
 */
private suspend fun HotspotViewModel.loadGraph(
    serviceRequestHandler: ServiceRequestHandler,
    request: StreamingServiceRequest<HotspotChartResponse>,
    timeoutJob: Job?,
    period: GraphPeriod
) {
    // Loading is set before subscribing; if a Success is already shown, the first handler defers
    // Loading by 500 ms, so the old chart stays visible that long.
    NetworkDataState.Loading.process(
        {
            if (chartState !is NetworkDataState.Success<*>) {
                chartState = NetworkDataState.Loading
            } else {
                collectionJob = viewModelScope.launch {
                    setChartStateDelayed(NetworkDataState.Loading)
                }
            }
        },
        {
            // The other two handlers cancel any deferred update first, so a pending
            // setChartStateDelayed cannot later overwrite the state set here.
            collectionJob?.cancel()
            selectedPeriod = period
            chartState = NetworkDataState.Loading
        },
        {
            collectionJob?.cancel()
            selectedPeriod = period
            chartState = NetworkDataState.Loading
        }
    )
    val streamingDispatcher = serviceRequestHandler.streamingDispatcher
    // The update handler is built for HotspotChartResponse from the dispatcher's json and the
    // generated binding module, and is passed to the subscription below.
    val updateHandler = SharedSteps.streamingUpdateHandler(
        HotspotChartResponse::class.java,
        StreamingHandlerBindingModule.INSTANCE,
        streamingDispatcher.json,
    )
    val flow = streamingDispatcher.subscribeWithModel(
        serviceRequestHandler = serviceRequestHandler,
        request = request,
        handler = updateHandler,
    )
    // collect suspends until the flow completes, so this function returns only then, and each
    // emission is handled in order.
    flow.collect { streamingResponse ->
        // Any response means the request did not time out
        timeoutJob?.cancel()
        when (streamingResponse) {
            is StreamingResponse.Error -> {
                // Both conditions must hold: with no errorHandler, a session-expired error falls
                // through to the normal branch and shows on the chart. The delegated branch leaves
                // chartState untouched.
                if (serviceRequestHandler.errorHandler != null &&
                    streamingResponse.error?.isSessionExpiredOrMaintenance() == true
                ) {
                    Dynatrace.reportError("Streaming network request error - LOGOUT", streamingResponse.error)
                    serviceRequestHandler.errorHandler?.invoke(streamingResponse.error)
                } else {
                    // Reporting is skipped for a null error, but an Error state is still built
                    // from it below.
                    streamingResponse.error?.let {
                        SharedSteps.reportStreamingError("Streaming network request error - ", request.path, it)
                    }
                    val error = NetworkDataState.Error<HotspotChartResponse>(streamingResponse.error)
                    error.process(
                        {
                            if (chartState !is NetworkDataState.Success<*>) {
                                chartState = error
                            } else {
                                collectionJob = viewModelScope.launch {
                                    setChartStateDelayed(error)
                                }
                            }
                        },
                        {
                            collectionJob?.cancel()
                            selectedPeriod = period
                            chartState = error
                        },
                        {
                            collectionJob?.cancel()
                            selectedPeriod = period
                            chartState = error
                        }
                    )
                }
            }

            is StreamingResponse.Success -> {
                // Each streamed success replaces the previous chart data in chartState; nothing is
                // merged.
                val success = NetworkDataState.Success(streamingResponse.data)
                success.process(
                    {
                        if (chartState !is NetworkDataState.Success<*>) {
                            chartState = success
                        } else {
                            collectionJob = viewModelScope.launch {
                                setChartStateDelayed(success)
                            }
                        }
                    },
                    {
                        collectionJob?.cancel()
                        selectedPeriod = period
                        chartState = success
                    },
                    {
                        collectionJob?.cancel()
                        selectedPeriod = period
                        chartState = success
                    }
                )
            }
        }
    }
}
