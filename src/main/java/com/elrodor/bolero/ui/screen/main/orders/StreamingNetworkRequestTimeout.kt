/*
 * Works as a cancellable countdown: if the coroutine running it is still active after 60000 ms, it
 * replaces accountState with a logged error state.
 */
package com.elrodor.bolero.ui.screen.main.orders

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import kotlinx.coroutines.delay
import timber.log.Timber

class StreamingNetworkRequestTimeout(
    private val viewModel: OrderViewModel,
) {
    suspend operator fun invoke() {
        // Report a timeout when no response arrived within a minute
        delay(60000)
        Dynatrace.d()
        val error = SharedSteps.loggedErrorState(Timber.Forest, "NetworkRequest timed out", emptyArray<Any>(), null)
        // This overwrites whatever state is present. If the job is cancelled before the delay
        // ends, this write never happens.
        viewModel.accountState.value = error
    }
}
