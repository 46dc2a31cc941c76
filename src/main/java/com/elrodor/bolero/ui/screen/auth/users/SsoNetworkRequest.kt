/*
 * Runs one SSO user step and routes its outcome to SsoErrorHandler or SsoSuccessHandler, which
 * resume the shared continuation with the matching NetworkDataState.
 */
package com.elrodor.bolero.ui.screen.auth.users

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.authentication.sso.SsoUsersResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import kotlinx.coroutines.CancellableContinuation

internal class SsoNetworkRequest(
    private val cont: CancellableContinuation<NetworkDataState<SsoUsersResponse>>,
) {

    suspend fun run() {
        // Both handlers hold the same cont, so the first one invoked completes the waiting caller.
        SharedSteps.errorState(Unit, null)
            .processWithDefaults(
                onError = SsoErrorHandler(cont),
                onSuccess = SsoSuccessHandler(cont)
            )
    }
}
