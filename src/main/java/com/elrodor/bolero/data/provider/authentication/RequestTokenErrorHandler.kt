/*
 * Passes a token request failure to the caller's callback, then logs the provider out.
 */
package com.elrodor.bolero.data.provider.authentication

import com.elrodor.bolero.data.model.error.BoleroServiceError

internal class RequestTokenErrorHandler(private val provider: AuthenticationProvider, private val onError: suspend (BoleroServiceError) -> Unit) {
    suspend fun handle(error: BoleroServiceError) {
        onError(error)
        // Logout runs only after onError has returned.
        provider.logout()
    }
}
