/*
 * Acts as the coroutine exception handler for the securities fetch. It reports the exception to
 * Dynatrace and Timber, then publishes an error state on the view model so the screen leaves the
 * loading state.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The caller passes the CoroutineExceptionHandler key, so coroutines find this element as the
 * context's exception handler.
 */
class FetchSecuritiesExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val viewModel: IdeaDetailListViewModel
): AbstractCoroutineContextElement(key), CoroutineExceptionHandler{

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        Dynatrace.reportError("Streaming network request exception", exception)
        Timber.e(exception, "NetworkRequest failed")
        // The state write runs in a new coroutine on the given scope rather than directly inside
        // the handler.
        scope.launch {
            // Publishes an error state without a service error
            viewModel.networkState.value = SharedSteps.errorState(Unit, null)
        }
    }

}
