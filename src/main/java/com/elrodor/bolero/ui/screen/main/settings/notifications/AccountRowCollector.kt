/*
 * Acts as a flow collector that, for each account row it receives, points the view model at that
 * row and starts a load in the view model's scope.
 */
package com.elrodor.bolero.ui.screen.main.settings.notifications

import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.requests.normal.settings.notifications.NotificationsRequest
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Loads the notification settings for each account row that is emitted.
class AccountRowCollector(
    private val viewModel: NotificationsViewModel
) : FlowCollector<AccountsResponse.Row> {
    override suspend fun emit(value: AccountsResponse.Row) {
        // Set first because the request below is built from the view model's userId, so each
        // emission asks for its own row.
        viewModel.userId = value.rowId
        with(viewModel) {
            val scope = viewModelScope
            val request = NotificationsRequest(userId)
            val exceptionHandler = LoadExceptionHandler(scope, this)
            // The same handler is the launch's context and is passed into the load, and emit
            // returns once the coroutine is launched, without waiting for it.
            scope.launch(exceptionHandler) {
                LoadRequest(serviceRequestHandler, request, exceptionHandler, scope, this@with)()
            }
        }
    }
}
