/*
 * Both jobs wait 60 seconds and then publish an error state without a cause, unless they are
 * cancelled first. The streaming request jobs cancel them when the first result arrives. The
 * announcements job gets its error state from SharedSteps.loggedErrorState with the timeout
 * message and also feeds it to trackResponse. The portfolio job logs the message itself and writes
 * a NetworkDataState.Error into networkStateFlow.
 */
package com.elrodor.bolero.data.provider.data

import com.elrodor.bolero.data.model.responses.alerts.PrivateServiceAnnouncementsResponse
import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.state.processWithDefaults
import kotlinx.coroutines.delay
import timber.log.Timber
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse
import com.elrodor.bolero.data.state.NetworkDataState

/**
 * Puts the provider's request in an error state after 60 seconds, unless cancelled before.
 */
class StreamingTimeoutJob(private val provider: AnnouncementsProvider) {

    suspend operator fun invoke() {
        delay(60_000)
        Dynatrace.d()
        val errorState: NetworkDataState<PrivateServiceAnnouncementsResponse> = SharedSteps.loggedErrorState(Timber.Forest, "NetworkRequest timed out", emptyArray<Any>(), null)
        provider.requestState.value = errorState
        errorState.processWithDefaults { provider.trackResponse(it) }
    }
}

// Publishes an error state when no streaming response cancels this job in time.
internal class PortfolioStreamingTimeoutJob(val provider: PortfolioProvider) {

    private companion object {
        private const val TIMEOUT_SECONDS = 60L
    }

    suspend operator fun invoke() {
        // 60 seconds times 1000 gives the 60,000 milliseconds that delay expects.
        delay(TIMEOUT_SECONDS * 1000L)
        Dynatrace.d()
        Timber.d("NetworkRequest timed out")
        NetworkDataState.Error<PortfolioPositionsResponse>(null).apply {
            processWithDefaults(onError = {
                provider.networkStateFlow.value = this@apply
            }, onSuccess = {
                provider.networkStateFlow.value = this@apply
            })
            provider.networkStateFlow.value = this@apply
        }
    }
}
