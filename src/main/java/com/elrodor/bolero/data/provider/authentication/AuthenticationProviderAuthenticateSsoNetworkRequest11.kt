package com.elrodor.bolero.data.provider.authentication

import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.model.responses.authentication.sso.SsoSwitchResponse
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.onespan.model.DeviceUser
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the error state of a failed SSO request and lets it be handled.
 */
public suspend fun AuthenticationProvider.authenticateSsoResult(
    unit: Unit,
    deviceUser: DeviceUser,
    onError: suspend (BoleroServiceError) -> Unit,
    coroutineScope: CoroutineScope,
) {
    val error: NetworkDataState<SsoSwitchResponse> = SharedSteps.errorState(unit, null)
    // The first callback passes the error to onError. The second hands the response to the SSO
    // success handler with the same user and scope.
    error.processWithDefaults(
        { onError(it) },
        {
            AuthenticateSsoSuccessHandler(
                deviceUser,
                onError,
                coroutineScope,
            )(it)
        },
    )
}
