/*
 * Supplies two coroutine exception handlers for the convert screen, each keyed as
 * CoroutineExceptionHandler so it can sit in a coroutine context. Both log the throwable and then
 * launch on their scope to publish an error state. The first does this through
 * reportNetworkFailure; the second runs a submit error through the submit loading, error and
 * success actions.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import com.elrodor.bolero.data.model.responses.sign.SignResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import com.elrodor.bolero.data.state.processWithDefaults
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class NetworkRequestExceptionHandler(
    private val scope: CoroutineScope,
    private val viewModel: CashAccountConvertViewModel
) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(
            exception,
            "NetworkRequest failed"
        )
        // handleException cannot suspend, so the suspending report runs in a new coroutine; if
        // scope is already cancelled, that coroutine never runs and no error is shown.
        scope.launch {
            viewModel.reportNetworkFailure()
        }
    }
}

/**
 * The submit request's handler: every caught failure becomes an error state with no service error
 * attached, so the screen runs its normal error action.
 */
class SubmitNetworkRequestExceptionHandler(
    private val scope: CoroutineScope,
    private val viewModel: CashAccountConvertViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")

        scope.launch {
            // Typed as SignResponse to match SignSuccessAction; the thrown exception is only
            // logged and never reaches the state.
            val state: NetworkDataState.Error<SignResponse> = NetworkDataState.Error(null)
            state.processWithDefaults(
                { SubmitLoadingAction(viewModel)() },
                { SubmitErrorAction(viewModel)(it) },
                SignSuccessAction(viewModel)
            )
        }
    }
}
