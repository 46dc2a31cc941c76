/*
 * Holds the securities network state for the idea detail list and starts fetches. Each fetch
 * cancels the previous one and starts a timeout coroutine. It then launches the streaming request
 * with FetchSecuritiesExceptionHandler, passing the timeout job on so that the first response can
 * cancel it.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.requests.streaming.ideacenter.IdeaSecuritiesRequest
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaSecuritiesResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class IdeaDetailListViewModel(
    val serviceRequestHandler: ServiceRequestHandler,
) : ViewModel() {

    /**
     * Kept on the view model so a later fetch can cancel the running one.
     */
    var fetchJob: Job? = null
    /**
     * Starts as Loading so the first composition shows loading before any fetch runs.
     */
    val networkState: MutableState<NetworkDataState<IdeaSecuritiesResponse>?> = mutableStateOf(NetworkDataState.Loading)

    fun fetchSecurities(uuid: String) {
        val scope = viewModelScope
        // Cancelling the old job fires its completion callback, which also cancels the old
        // timeout.
        fetchJob?.cancel()
        // The timeout starts before the subscription, so the minute counts from this call.
        val timeoutJob = scope.launch { fetchSecuritiesTimeout(this@IdeaDetailListViewModel) }
        fetchJob = scope.launch(FetchSecuritiesExceptionHandler(CoroutineExceptionHandler, scope, this)) {
            fetchSecuritiesRequest(serviceRequestHandler, IdeaSecuritiesRequest(uuid), timeoutJob, this@IdeaDetailListViewModel)
        }
        // A non-null cause means cancellation or failure. After normal completion with no
        // emission, the timeout keeps running and can still publish its error.
        fetchJob?.invokeOnCompletion { cause -> if (cause != null) timeoutJob.cancel() }
    }
}
