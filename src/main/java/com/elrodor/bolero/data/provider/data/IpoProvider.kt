/*
 * Holds IPO data: an overview list in stateFlow and one detail flow per notation in detailFlows,
 * both filled by coroutines on a scope built from the injected dispatcher. refresh restarts the
 * overview load by collecting the current account with an IpoOverviewCollector. requestDetail
 * either replays a cached Success or starts a detail collection for that notation.
 */
package com.elrodor.bolero.data.provider.data

import com.elrodor.bolero.data.model.responses.ipo.IpoDetailResponse
import com.elrodor.bolero.data.model.responses.ipo.IpoOverviewResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class IpoProvider(
    dispatcher: CoroutineDispatcher,
    @JvmField val serviceRequestHandler: ServiceRequestHandler,
    val accountProvider: AccountProvider
) {
    private var requestJob: Job? = null
    @JvmField internal val scope = CoroutineScope(dispatcher)
    val stateFlow = MutableStateFlow<NetworkDataState<List<IpoOverviewResponse.Row>>>(NetworkDataState.Loading)
    val state = stateFlow.asStateFlow()
    val detailFlows: HashMap<String, MutableStateFlow<NetworkDataState<IpoDetailResponse>>> = hashMapOf()

    fun refresh(force: Boolean) {
        // Without force, a loaded list is kept; Loading or Error states reload.
        if (!force && state.value is NetworkDataState.Success) return
        // Cancelling the previous job keeps two overview loads from writing stateFlow at once.
        requestJob?.cancel()
        stateFlow.value = NetworkDataState.Loading
        // Details are dropped on every reload, so requestDetail fetches them again afterwards.
        detailFlows.clear()
        requestJob = scope.launch {
            collectFlow(
                flow = accountProvider.currentAccount,
                scope = this,
                collector = IpoOverviewCollector(this, this@IpoProvider)
            )
        }
    }

    suspend fun requestDetail(iwNotation: String, stateDispatcher: suspend (NetworkDataState<IpoDetailResponse>) -> Unit) {
        // Only a cached Success short-circuits; a Loading or Error entry starts a new collection.
        if (detailFlows.containsKey(iwNotation)) {
            val value = detailFlows[iwNotation]?.value
            if (value is NetworkDataState.Success) {
                stateDispatcher(value)
                return
            }
        }
        collectFlow(
            flow = accountProvider.currentAccount,
            scope = scope,
            collector = IpoDetailCollector(this, iwNotation, stateDispatcher as Function2<Any?, Any?, Any?>)
        )
    }
}
