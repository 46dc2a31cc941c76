/*
 * Waits 60 seconds, then marks the balance as failed; the response collector cancels it on the
 * first stream update, so it fires only if none arrives.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.delay
import timber.log.Timber

internal class TimeoutLambda(
    private val viewModel: CashAccountTransferViewModel,
) {
    operator suspend fun invoke() {
        delay(60_000)
        Dynatrace.d()
        Timber.Forest.e("NetworkRequest timed out")
        viewModel.setBalanceState(NetworkDataState.Error(null))
    }
}
