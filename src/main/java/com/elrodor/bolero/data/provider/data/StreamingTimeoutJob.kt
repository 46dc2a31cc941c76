package com.elrodor.bolero.data.provider.data

import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.a_2
import com.elrodor.bolero.data.state.processWithDefaults
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Puts the provider's request in an error state after 60 seconds, unless cancelled before.
 */
class StreamingTimeoutJob(private val provider: AnnouncementsProvider) {

    suspend operator fun invoke() {
        // 60_000 ms is 60 seconds. Cancelling this job during the delay keeps the error state from
        // ever being set.
        delay(60_000)
        Dynatrace.d()
        val errorState = a_2.k(Timber.Forest, "NetworkRequest timed out", emptyArray<Any>(), null)
        provider.requestState.value = errorState
        errorState.processWithDefaults { provider.trackResponse(it) }
    }
}
