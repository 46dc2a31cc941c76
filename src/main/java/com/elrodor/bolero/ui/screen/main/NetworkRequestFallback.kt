package com.elrodor.bolero.ui.screen.main

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.state.processWithDefaults
import kotlinx.coroutines.CoroutineScope

/**
 * Runs after a request throws; the same token goes to both handlers so every log line names it.
 */
class NetworkRequestFallback(
    private val token: String,
) : suspend (CoroutineScope) -> Unit {
    // Reports the failed request as an error state to the FCM token handlers.
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        SharedSteps.errorState(Unit, null).processWithDefaults(
            FcmTokenFailureHandler(token),
            FcmTokenSuccessHandler(token),
        )
    }
}
