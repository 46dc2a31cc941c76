/*
 * Handles an account error by cancelling the provider's running job, reporting the error and then
 * logging out, in that order.
 */
package com.elrodor.bolero.data.provider.authentication

import com.elrodor.bolero.data.model.error.BoleroServiceError

internal class AccountErrorHandler(
    private val provider: AuthenticationProvider,
    private val onError: suspend (BoleroServiceError?) -> Unit,
) {
    suspend operator fun invoke(e: BoleroServiceError?) {
        provider.job?.cancel()
        onError.invoke(e)
        provider.logout()
    }
}
