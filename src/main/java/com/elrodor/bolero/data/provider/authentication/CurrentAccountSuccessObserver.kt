package com.elrodor.bolero.data.provider.authentication

import app.lambdas2.ActionCollector
import com.elrodor.bolero.onespan.model.DeviceUser
import kotlinx.coroutines.CoroutineScope

private class CurrentAccountSuccessObserver(
    private val provider: AuthenticationProvider,
    private val onSuccess: suspend (DeviceUser?) -> Unit,
    private val user: DeviceUser,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        provider.accountProvider.currentAccountFlow.collect(
            ActionCollector(
                0,
                CurrentAccountCollector(
                    onSuccess = onSuccess,
                    user = user,
                    provider = provider,
                    accountsScope = scope,
                )
            )
        )
    }
}
