package com.elrodor.bolero.ui.screen.main.home.cashaccount

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Waits 60 seconds and then assigns a timeout error state to the view model.
 * @param[viewModel] ViewModel in which to assign the error state.
 * @return Nothing.
 */
suspend fun streamingTimeout(
    viewModel: CashAccountViewModel,
) {
    // 60000 ms is 60 s. Cancelling the job during this delay skips the error write, which is how
    // the first streamed response stops the timeout.
    delay(60000)
    Dynatrace.d()
    viewModel.availableForTradingState.value = SharedSteps.loggedErrorState(
        Timber.Forest,
        "NetworkRequest timed out",
        emptyArray<Any>(),
        null,
    )
}
