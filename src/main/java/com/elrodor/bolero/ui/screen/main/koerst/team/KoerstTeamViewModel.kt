/*
 * Holds the Koerst team screen's network result as Compose-observable state, which starts as
 * Loading. fetchInfoRequest and FetchInfoExceptionHandler change it only through setState.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.elrodor.bolero.data.model.responses.koerst.KoerstTeamResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.KoerstProvider
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job

class KoerstTeamViewModel(
    val requestHandler: ServiceRequestHandler,
    accountProvider: AccountProvider,
    val koerstProvider: KoerstProvider,
) : ViewModel() {
    /**
     * This is a Compose MutableState, so composables reading state.value recompose whenever
     * setState replaces it.
     */
    val state: MutableState<NetworkDataState<KoerstTeamResponse>> = mutableStateOf(NetworkDataState.Loading)
    var fetchJob: Job? = null

    fun setState(newState: NetworkDataState<KoerstTeamResponse>) {
        state.value = newState
    }
}
