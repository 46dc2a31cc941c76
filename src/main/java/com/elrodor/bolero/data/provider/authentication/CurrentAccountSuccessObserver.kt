/*
 * Collects the account provider's current account into a CurrentAccountCollector holding the
 * success callback, user, provider and the caller's scope. The call suspends while collection
 * lasts.
 */
package com.elrodor.bolero.data.provider.authentication

import kotlinx.coroutines.flow.filterNotNull
import com.elrodor.bolero.onespan.model.DeviceUser
import kotlinx.coroutines.CoroutineScope

internal class CurrentAccountSuccessObserver(
    private val provider: AuthenticationProvider,
    private val onSuccess: suspend (DeviceUser?) -> Unit,
    private val user: DeviceUser,
) {
    /**
     * The given scope is not launched into here; it is only forwarded to the collector.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Nulls are dropped, so the collector only ever receives an account.
        provider.accountProvider.currentAccount.filterNotNull().collect(
                CurrentAccountCollector(
                    action = onSuccess,
                    user = user,
                    provider = provider,
                    scope = scope,
                )
        )
    }
}
