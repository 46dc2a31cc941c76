package com.elrodor.bolero.data.provider.authentication

import app.lambdas2.ActionCollector
import com.elrodor.bolero.onespan.model.DeviceUser
import kotlinx.coroutines.CoroutineScope

internal class CurrentAccountSuccessObserver(
    private val provider: AuthenticationProvider,
    private val onSuccess: suspend (DeviceUser?) -> Unit,
    private val user: DeviceUser,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        provider.accountProvider.currentAccount.collect(
            ActionCollector(
                0,
                CurrentAccountCollector(
                    action = onSuccess,
                    user = user,
                    provider = provider,
                    scope = scope,
                )
            )
        )
    }
}
