/*
 * Resumes a suspended SSO user request with the service error wrapped in NetworkDataState.Error.
 */
package com.elrodor.bolero.ui.screen.auth.users

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.authentication.sso.SsoUsersResponse
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class SsoErrorHandler(
    private val cont: CancellableContinuation<NetworkDataState<SsoUsersResponse>>,
): suspend (BoleroServiceError) -> Unit {
    override suspend fun invoke(error: BoleroServiceError) {
        // A continuation may be resumed only once; a second resume throws IllegalStateException.
        cont.resume(NetworkDataState.Error(error))
    }

}
