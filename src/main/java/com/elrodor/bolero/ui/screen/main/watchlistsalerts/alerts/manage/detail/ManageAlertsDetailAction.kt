/*
 * Builds the click handler used to confirm deleting the shown alert.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.detail

import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog
import kotlinx.coroutines.launch

/**
 * The dialog is always dismissed first. Deletion starts only if a loaded alert exists, and it runs
 * in the view model's scope rather than the dialog's.
 */
internal fun deleteAlertAction(viewModel: ManageAlertsDetailViewModel, dialog: BoleroComposeDialog): () -> Unit =
    {
        dialog.dismiss()
        viewModel.state.value.asSuccess()?.data?.let {  alert ->
            viewModel.viewModelScope.launch {
                // A new DeleteAlertFlowCollection is built for each click and run in the launched
                // coroutine's scope.
                DeleteAlertFlowCollection(viewModel, alert)(this)
            }
        }
    }
