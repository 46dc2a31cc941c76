/*
 * After a successful token request, stores the session for the device user, requests account data,
 * and starts a background timeout that expires the session one minute later.
 */
package com.elrodor.bolero.data.provider.authentication

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.authentication.login.LoginTokenResponse
import com.elrodor.bolero.onespan.model.DeviceUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RequestTokenSuccessHandler(
    private val provider: AuthenticationProvider,
    private val user: DeviceUser,
    private val onError: suspend (BoleroServiceError) -> Unit,
    private val scope: CoroutineScope,
) {
    suspend fun handle(response: LoginTokenResponse) {
        provider.sessionProvider.storeSession(response, user)
        provider.accountProvider.request(false)
        // launch returns at once, so handle finishes without waiting out the timeout; the running
        // job is kept on provider.
        provider.job = scope.launch {
            LoginTokenTimeoutHandler(provider, onError).run()
        }
    }
}
