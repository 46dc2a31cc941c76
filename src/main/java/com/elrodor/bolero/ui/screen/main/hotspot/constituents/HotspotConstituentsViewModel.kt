/*
 * Holds the load state of a streamed constituents request in dataState, which starts as Loading.
 * Each fetch starts two coroutines in viewModelScope: a timeout watcher, and the streaming
 * collection. The collection receives the watcher's Job so that the first response can cancel it.
 * The helper classes write their results straight into dataState.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.constituents

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.responses.hotspot.HotspotConstituentsResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HotspotConstituentsViewModel(
    private val serviceRequestHandler: ServiceRequestHandler,
    portfolioProvider: PortfolioProvider,
) : ViewModel() {
    /**
     * Job of the current streaming collection. It is cancelled on the next fetch so that an older
     * stream stops feeding dataState.
     */
    private var fetchJob: Job? = null

    /**
     * Timeout watcher belonging to the most recent fetch.
     */
    private var timeoutWatcherJob: Job? = null

    val dataState = mutableStateOf<NetworkDataState<HotspotConstituentsResponse>>(NetworkDataState.Loading)

    fun fetchConstituents(request: StreamingServiceRequest<HotspotConstituentsResponse>) {
        // Both previous jobs are cancelled first, so a stale 60-second watcher cannot mark the new
        // request as failed.
        fetchJob?.cancel()
        timeoutWatcherJob?.cancel()
        // Marks the request as failed when no response arrives in time
        val timeoutJob = viewModelScope.launch {
            StreamingTimeoutWatcher(this@HotspotConstituentsViewModel).run()
        }
        timeoutWatcherJob = timeoutJob
        // Uncaught failures in the collection go to StreamingExceptionHandler, which turns them
        // into an Error state.
        fetchJob = viewModelScope.launch(StreamingExceptionHandler(viewModelScope, this)) {
            StreamingRequestLauncher(
                timeoutJob = timeoutJob,
                handler = serviceRequestHandler,
                request = request,
                viewModel = this@HotspotConstituentsViewModel
            ).launch()
        }
    }
}
