/*
 * Holds the observable page-part state for an idea's motivation and starts the fetch that fills
 * it. fetchMotivation launches FetchMotivationRequest in viewModelScope with an exception handler
 * that also writes back through updateState.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.motivation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.requests.streaming.ideacenter.IdeaPublicationMotivationDetailRequest
import com.elrodor.bolero.data.model.responses.pagepart.PagePartResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class IdeaDetailMotivationViewModel(
    private val serviceRequestHandler: ServiceRequestHandler,
) : ViewModel() {
    /**
     * Starts as Loading and is only written through updateState, which the request and the
     * exception handler call.
     */
    var state by mutableStateOf<NetworkDataState<List<PagePartResponse>>>(NetworkDataState.Loading)
        private set
    private var job: Job? = null

    internal fun updateState(state: NetworkDataState<List<PagePartResponse>>) {
        this.state = state
    }

    fun fetchMotivation(uuid: String, iwNotation: String) {
        val scope = viewModelScope
        val exceptionHandler = FetchMotivationExceptionHandler(scope, this)
        val request = IdeaPublicationMotivationDetailRequest(uuid, iwNotation)
        // job keeps only the latest launch, and a fresh handler and request are built on every
        // call.
        job = scope.launch(exceptionHandler) {
            FetchMotivationRequest(serviceRequestHandler, request, exceptionHandler, scope, this@IdeaDetailMotivationViewModel).run()
        }
    }
}
