/*
 * Holds the dialog's network state as Compose mutable state, starting at Loading, along with the
 * job of a fetch. The fetch lambdas write the state through updateState.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.dialog

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.elrodor.bolero.data.model.responses.koerst.KoerstInfoResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.KoerstProvider
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job

/**
 * ViewModel for the koerst info dialog
 */
class KoerstInfoDialogViewModel(
    val serviceRequestHandler: ServiceRequestHandler,
    accountProvider: AccountProvider,
    koerstProvider: KoerstProvider,
) : ViewModel() {
    /**
     * Kept as a var so the current fetch job can be replaced or cancelled from outside.
     */
    var fetchJob: Job? = null
    val state = mutableStateOf<NetworkDataState<KoerstInfoResponse>>(NetworkDataState.Loading)

    fun updateState(state: NetworkDataState<KoerstInfoResponse>) {
        this.state.value = state
    }
}
