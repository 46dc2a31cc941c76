package com.elrodor.bolero.data.provider.data

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import kotlinx.coroutines.delay
import timber.log.Timber

// Publishes an error state when no streaming response cancels this job in time.
internal class StreamingTimeoutJob(val provider: PortfolioProvider) {

    private companion object {
        /**
         * 60 seconds, which is 60 * 1000 = 60000 ms passed to delay.
         */
        private const val TIMEOUT_SECONDS = 60L
    }

    suspend operator fun invoke() {
        // If the job is cancelled during this delay, for example by the first streaming response,
        // nothing below runs.
        delay(TIMEOUT_SECONDS * 1000L)
        Dynatrace.d()
        Timber.d("NetworkRequest timed out")
        NetworkDataState.Error<PortfolioPositionsResponse>(null).apply {
            processWithDefaults(onServerError = {
                provider.networkStateFlow.value = this@apply
            }, onSuccess = {
                provider.networkStateFlow.value = this@apply
            })
            provider.networkStateFlow.value = this@apply
        }
    }
}
