package com.elrodor.bolero.data.provider.authentication

import com.esotericsoftware.kryo.serializers.a_2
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
        val error = a_2.j(it, null)
        val errorHandler = requestChallengeErrorHandler(provider, onError)
        val successHandler = requestChallengeSuccessHandler(
            method,
            provider,
            user,
            fingerprint,
            pin,
            onError,
            scope,
        )
        error.processWithDefaults(errorHandler, successHandler)
    }
}
