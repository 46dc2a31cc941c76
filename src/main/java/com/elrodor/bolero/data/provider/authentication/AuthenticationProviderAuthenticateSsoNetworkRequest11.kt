package com.elrodor.bolero.data.provider.authentication

import com.esotericsoftware.kryo.serializers.a_2
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.onespan.model.DeviceUser
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the error state of a failed SSO request and lets it be handled.
 */
public suspend fun AuthenticationProvider.authenticateSsoResult(
    unit: Unit,
    deviceUser: DeviceUser,
    onError: suspend (String) -> Unit,
    coroutineScope: CoroutineScope,
) {
    val error = a_2.j(unit, null)
    // The first callback passes a message to onError. The second sends the response it carries to
    // sso with the same user and scope.
    error.processWithDefaults(
        { onError(it) },
        {
            sso(
                responseData = it.response,
                deviceUser = deviceUser,
                onError = onError,
                coroutineScope = coroutineScope,
            )
        },
    )
}
