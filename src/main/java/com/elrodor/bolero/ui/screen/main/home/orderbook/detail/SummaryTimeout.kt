/*
 * Suspends for 60 seconds, calls Dynatrace.d, then sets the summary state to the logged timeout
 * error from SharedSteps. Cancelling the coroutine during the delay skips both steps.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import kotlinx.coroutines.delay
import timber.log.Timber

class SummaryTimeout(private val viewModel: OrderDetailViewModel) {
    suspend operator fun invoke() {
        delay(60_000L)
        Dynatrace.d()
        viewModel.summaryState.value = SharedSteps.loggedErrorState(Timber, "NetworkRequest timed out", arrayOf<Any>(), null)
    }
}
