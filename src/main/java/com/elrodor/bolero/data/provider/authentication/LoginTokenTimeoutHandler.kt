/*
 * Ends a login session after one minute by clearing it and reporting a status-15 error.
 */
package com.elrodor.bolero.data.provider.authentication

import com.elrodor.bolero.data.model.error.BoleroServiceError
import kotlinx.coroutines.delay

internal class LoginTokenTimeoutHandler(
    private val provider: AuthenticationProvider,
    private val onError: suspend (BoleroServiceError) -> Unit
) {
    suspend fun run() {
        delay(60000L)
        // If the coroutine is cancelled during the delay, neither the clearing nor onError runs.
        provider.sessionProvider.clearSession()
        val error = BoleroServiceError(status = 15)
        onError(error)
    }
}
