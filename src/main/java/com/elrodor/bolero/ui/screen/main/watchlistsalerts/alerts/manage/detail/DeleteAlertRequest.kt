package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.detail

import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults

class DeleteAlertRequest(
    private val viewModel: ManageAlertsDetailViewModel,
) {

    /**
     * Uses the same actions as DeleteAlertNetworkCall, so a failure that escapes the call is
     * handled along the same paths.
     */
    private val errorAction = DeleteAlertErrorAction(viewModel)
    private val successAction = DeleteAlertSuccessAction(viewModel)

    // Reports a failed network request as an error state without error details
    suspend operator fun invoke() {
        processWithDefaults(NetworkDataState.Error(null), errorAction::invoke, successAction::invoke)
    }
}
