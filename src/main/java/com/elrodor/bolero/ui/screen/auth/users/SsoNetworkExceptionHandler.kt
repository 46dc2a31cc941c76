/*
 * Logs an uncaught failure in an SSO request coroutine and starts a new SsoNetworkRequest in the
 * given scope that completes the same continuation.
 */
package com.elrodor.bolero.ui.screen.auth.users

import com.elrodor.bolero.data.model.responses.authentication.sso.SsoUsersResponse
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

internal class SsoNetworkExceptionHandler(
    private val scope: CoroutineScope,
    private val cont: CancellableContinuation<NetworkDataState<SsoUsersResponse>>,
) : CoroutineExceptionHandler by
    CoroutineExceptionHandler({ _, throwable ->
        Timber.d(throwable, "NetworkRequest failed")
        /**
         * The handler callback cannot suspend, so the request runs in a fresh coroutine.
         */
        scope.launch {
            SsoNetworkRequest(cont).run()
        }
    })
