package com.elrodor.bolero.data.provider.authentication

import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.onespan.model.DeviceUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

// Runs the action for the user on the first account row, then stops observing.
class CurrentAccountCollector(
    private val action: suspend (DeviceUser) -> Unit,
    private val user: DeviceUser,
    private val provider: AuthenticationProvider,
    private val scope: CoroutineScope,
) : FlowCollector<AccountsResponse.Row> {

    /**
     * The action finishes before cancelling, and cancelling the scope also ends the coroutine
     * running this collector.
     */
    override suspend fun emit(value: AccountsResponse.Row) {
        action(user)
        provider.job?.cancel()
        scope.cancel()
    }
}
