package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaSecuritiesResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job

class IdeaDetailListViewModel(
    val serviceRequestHandler: ServiceRequestHandler,
) : ViewModel() {

    /**
     * Kept on the view model so a later fetch can reach the running one. Nothing in this class
     * cancels or replaces it.
     */
    var fetchJob: Job? = null
    /**
     * Starts as Loading, so progress shows before any fetch runs. The type also allows null.
     */
    val networkState: MutableState<NetworkDataState<IdeaSecuritiesResponse>?> = mutableStateOf(NetworkDataState.Loading)
}
