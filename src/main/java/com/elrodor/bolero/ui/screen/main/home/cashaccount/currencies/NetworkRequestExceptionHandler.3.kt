package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import com.elrodor.bolero.data.model.responses.sign.SignResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class NetworkRequestExceptionHandler(
    private val scope: CoroutineScope,
    private val viewModel: CashAccountConvertViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")

        // Launched on the given scope because the actions passed to process are suspend functions.
        scope.launch {
            // Every caught failure becomes an error state with no service error attached, so the
            // screen runs its normal error action.
            val state: NetworkDataState.Error<SignResponse> = NetworkDataState.Error(null)
            state.process(
                ConvertLoadingAction(viewModel),
                ConvertErrorAction(viewModel),
                SignSuccessAction(viewModel)
            )
        }
    }
}
