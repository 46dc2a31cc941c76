/*
 * Resumes a suspended SSO user request with the received response wrapped in
 * NetworkDataState.Success.
 */
package com.elrodor.bolero.ui.screen.auth.users

import com.elrodor.bolero.data.model.responses.authentication.sso.SsoUsersResponse
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class SsoSuccessHandler(
    private val cont: CancellableContinuation<NetworkDataState<SsoUsersResponse>>,
): suspend (SsoUsersResponse) -> Unit {
    override suspend fun invoke(response: SsoUsersResponse) {
        // Resuming an already completed continuation throws, so only one handler may run per
        // request.
        cont.resume(NetworkDataState.Success(response))
    }

}
