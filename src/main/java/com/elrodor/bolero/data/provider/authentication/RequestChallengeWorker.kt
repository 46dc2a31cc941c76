/*
 * Builds a network data state from a value and lets processWithDefaults route it to one of two
 * handlers. The error handler reports the error and logs out. The success handler answers a login
 * challenge by requesting a token with the user, fingerprint, pin, method and scope.
 */
package com.elrodor.bolero.data.provider.authentication

import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.model.responses.authentication.login.LoginChallengeResponse
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.local.sign.AuthorizationMethod
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.onespan.model.DeviceUser

import kotlinx.coroutines.CoroutineScope

internal class RequestChallengeWorker(
    private val method: AuthorizationMethod,
    private val provider: AuthenticationProvider,
    private val user: DeviceUser,
    private val fingerprint: String?,
    private val pin: String?,
    private val onError: suspend (BoleroServiceError?) -> Unit,
    private val scope: CoroutineScope,
) {
    suspend operator fun invoke(it: Any?) {
        // The value is passed to SharedSteps.errorState with null as the second argument.
        val error: NetworkDataState<LoginChallengeResponse> = SharedSteps.errorState(it, null)
        val errorHandler = requestChallengeErrorHandler(provider, onError)
        // fingerprint and pin are nullable here, but this handler forces both with !!, so they
        // must be non-null whenever a challenge arrives or a NullPointerException is thrown.
        val successHandler = requestChallengeSuccessHandler(
            method,
            provider,
            user,
            fingerprint,
            pin,
            onError,
            scope,
        )
        // Exactly one handler is chosen by processWithDefaults from the state's contents.
        error.processWithDefaults(errorHandler, successHandler)
    }
}

/** The challenge failed: the error is reported and the user logged out. */
internal fun requestChallengeErrorHandler(
    provider: AuthenticationProvider,
    onError: suspend (BoleroServiceError?) -> Unit,
): suspend (BoleroServiceError) -> Unit = {
    onError(it)
    provider.logout()
}

/** The challenge arrived: it is answered with a login token request. */
internal fun requestChallengeSuccessHandler(
    method: AuthorizationMethod,
    provider: AuthenticationProvider,
    user: DeviceUser,
    fingerprint: String?,
    pin: String?,
    onError: suspend (BoleroServiceError?) -> Unit,
    scope: CoroutineScope,
): suspend (LoginChallengeResponse) -> Unit = { challenge ->
    provider.requestToken(scope, user, fingerprint!!, pin!!, method, challenge, onError)
}
