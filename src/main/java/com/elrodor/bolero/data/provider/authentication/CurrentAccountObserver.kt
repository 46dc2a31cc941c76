/*
 * Collects the account provider's state into an AuthenticationCollector built from the provider,
 * error callback, user and resources. The call suspends for as long as that collection runs.
 */
package com.elrodor.bolero.data.provider.authentication

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.onespan.model.DeviceUser

import kotlinx.coroutines.CoroutineScope

internal class CurrentAccountObserver(
    private val resources: BoleroResources,
    private val provider: AuthenticationProvider,
    private val user: DeviceUser,
    private val onError: suspend (BoleroServiceError?) -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The one-argument suspend callback is cast to Function2 because at runtime it takes the
        // value plus a continuation.
        @Suppress("UNCHECKED_CAST")
        provider.accountProvider.state.collect(
            AuthenticationCollector(
                provider,
                onError as Function2<Any?, Any?, Any?>,
                user,
                resources,
            )
        )
    }
}
