/*
 * Waits sixty seconds and, if the job is still running, publishes a timed-out error state for the
 * market depth screen.
 */
package com.elrodor.bolero.ui.screen.main.orders.marketdepth

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.orders.MarketDepthResponse
import com.elrodor.bolero.data.state.transform
import com.elrodor.bolero.ui.screen.main.orders.marketdepth.state.MarketDepthUiState
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * In milliseconds, so 60_000 is 60 seconds.
 */
private const val STREAMING_REQUEST_TIMEOUT = 60_000L

// Publishes a timeout error unless this job is cancelled by the first streaming response.
internal suspend fun streamingRequestTimeout(model: MarketDepthViewModel) {
    // delay is cancellable, so when the collector cancels this job it ends here, before any error
    // is written.
    delay(STREAMING_REQUEST_TIMEOUT)

    Dynatrace.d()

    model.marketDepthState.value = SharedSteps.loggedErrorState(
        Timber.Forest,
        "NetworkRequest timed out",
        emptyArray<Any>(),
        null
    ).transform { response: MarketDepthResponse ->
        MarketDepthUiState(
            rows = response.rows
        )
    }
}
