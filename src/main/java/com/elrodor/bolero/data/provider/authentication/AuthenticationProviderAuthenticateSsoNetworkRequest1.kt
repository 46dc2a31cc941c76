/*
 * Acts as a coroutine exception handler for the SSO request: when a coroutine fails, it logs the
 * throwable and launches, on a separate scope, the SSO result handling that builds an error state
 * and routes it to onError.
 */
package com.elrodor.bolero.data.provider.authentication

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.onespan.model.DeviceUser
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Logs a failed SSO network request and handles the resulting error on the given scope.
 */
public class AuthenticationProviderAuthenticateSsoNetworkRequest1(
    key: CoroutineExceptionHandler.Key,
    handlerScope: CoroutineScope,
    private val authenticationProvider: AuthenticationProvider,
    private val onError: suspend (BoleroServiceError) -> Unit,
    coroutineScope: CoroutineScope,
    private val deviceUser: DeviceUser,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    private val handlerScope = handlerScope
    /**
     * Only passed through to the SSO result handling; nothing is launched on it here.
     */
    private val coroutineScope = coroutineScope

    public override fun handleException(
        coroutineContext: CoroutineContext,
        throwable: Throwable,
    ) {
        Timber.d(throwable, "NetworkRequest failed")
        // handleException is not a suspend function, so the suspending authenticateSsoResult call
        // has to be launched on handlerScope.
        handlerScope.launch {
            authenticationProvider.authenticateSsoResult(Unit, deviceUser, onError, coroutineScope)
        }
    }
}
