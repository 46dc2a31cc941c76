/*
 * Catches a failed network request in a coroutine context, logs it, then launches a
 * RequestChallengeWorker in the handler scope with the stored method, provider, user, fingerprint,
 * pin and error callback. The worker gets the launch scope for its later token request.
 */
package com.elrodor.bolero.data.provider.authentication

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.local.sign.AuthorizationMethod
import com.elrodor.bolero.onespan.model.DeviceUser

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Passing CoroutineExceptionHandler.Key as the element key lets the coroutine context find this
 * object as its exception handler.
 */
internal class RequestChallengeExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    val handlerScope: CoroutineScope,
    val onError: suspend (BoleroServiceError?) -> Unit,
    val provider: AuthenticationProvider,
    val launchScope: CoroutineScope,
    val user: DeviceUser,
    val fingerprint: String,
    val pin: String,
    val method: AuthorizationMethod,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // handleException cannot suspend, so the suspending worker must run in a coroutine
        // launched here.
        handlerScope.launch {
            val worker = RequestChallengeWorker(
                method,
                provider,
                user,
                fingerprint,
                pin,
                onError,
                launchScope,
            )
            // The worker receives Unit, not the caught exception, so the exception only reaches
            // the log.
            worker(Unit)
        }
    }
}
