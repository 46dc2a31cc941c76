/*
 * Turns a failed detail request into an error state. handleException logs the throwable, then
 * launches on the given scope to write the SharedSteps.errorState result into the notation's flow
 * in provider.detailFlows and pass it to stateDispatcher. If no flow exists yet, one is created in
 * Loading and registered first, the same get-or-create step DetailRequestTask.dispatch uses, so
 * later readers of detailFlows see the error.
 */
package com.elrodor.bolero.data.provider.data

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.ipo.IpoDetailResponse
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class DetailExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val provider: IpoProvider,
    private val notation: String,
    private val stateDispatcher: suspend (NetworkDataState<IpoDetailResponse>) -> Unit
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // A coroutine is needed because handleException cannot suspend, while stateDispatcher is a
        // suspend function.
        scope.launch {
            val errorState = SharedSteps.errorState(Unit, null)
            val stateFlow = provider.detailFlows[notation] ?: MutableStateFlow<NetworkDataState<IpoDetailResponse>>(NetworkDataState.Loading).also { provider.detailFlows[notation] = it }
            stateFlow.value = errorState
            stateDispatcher(errorState)
        }
    }
}
