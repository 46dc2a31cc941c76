/*
 * Waits 60 seconds, then logs a timeout and sets the balance to Error(null).
 * BalanceResponseCollector cancels it on the first update, so it fires only when no update arrives
 * in time.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.delay
import timber.log.Timber

class StreamingTimeoutWatcher(val viewModel: CashAccountConvertViewModel) {
    // Handle timeout for waiting for data
    suspend fun run() {
        delay(60_000)
        Dynatrace.d()
        Timber.e("NetworkRequest timed out")
        viewModel.balanceState.value = NetworkDataState.Error(
            null
        )
    }
}
