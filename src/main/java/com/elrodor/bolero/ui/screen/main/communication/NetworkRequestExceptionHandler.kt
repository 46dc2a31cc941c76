/*
 * Provides two CoroutineExceptionHandler context elements that log a failed request and then
 * launch recovery work on their scope. NetworkRequestExceptionHandler publishes an empty Error
 * state and passes it through process to a RemoveInboxDocumentSuccessCollector.
 * ReadStateNetworkRequestExceptionHandler hands off to the view model's applyNetworkError. The
 * suppressions let this file name the lifecycle library's internal CloseableCoroutineScope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.elrodor.bolero.ui.screen.main.communication

import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope
import com.elrodor.bolero.data.model.responses.inbox.InboxItemResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The key comes in as a parameter, and it must be CoroutineExceptionHandler.Key for coroutines to
 * find this element as their handler.
 */
class NetworkRequestExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    val scope: CloseableCoroutineScope,
    val viewModel: CommunicationViewModel,
    val onComplete: () -> Unit
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // The recovery runs on scope, not on the failed context, so a cancelled scope drops it.
        scope.launch {
            // Error(null) carries no BoleroServiceError, unlike the error states built from a
            // response.
            val state: NetworkDataState<InboxItemResponse> = NetworkDataState.Error(null)
            viewModel.updateInboxState(state)
            state.process { item ->
                RemoveInboxDocumentSuccessCollector(viewModel, onComplete).emit(item)
            }
        }
    }

}

/**
 * The read-state request's handler. Registered under CoroutineExceptionHandler.Key, so it also works
 * as the handler element of a coroutine context.
 */
class ReadStateNetworkRequestExceptionHandler(
    private val scope: CoroutineScope,
    private val vm: CommunicationViewModel,
    private val onComplete: () -> Unit,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        scope.launch {
            // Publishing the error state and calling onComplete are left to the view model here.
            vm.applyNetworkError(onComplete)
        }
    }
}
