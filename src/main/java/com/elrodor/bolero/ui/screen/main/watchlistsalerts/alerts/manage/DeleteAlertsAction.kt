/*
 * Handles a confirmed deletion from the delete-alerts dialog: it tracks one analytics event for
 * the choice, then runs the deletion in the view model's scope.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage

import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.launch

class DeleteAlertsAction(
    private val controls: ScreenControls,
    private val viewModel : ManageAlertsViewModel,
    private val dialog: BoleroComposeDialog,
    private val deleteAll: Boolean
) : () -> Unit {
    override fun invoke() {
        // deleteAll picks both the analytics event and the argument passed to deleteAlerts.
        if (deleteAll) {
            controls.analyticsProvider.track(
                AnalyticsEvent.DeleteAllAlertsEvent()
            )
        } else {
            controls.analyticsProvider.track(
                AnalyticsEvent.DeleteNonActiveAlertsEvent()
            )
        }
        viewModel.viewModelScope.launch {
            viewModel.deleteAlerts(deleteAll)
        }
        // Dismissed right after the launch, without waiting for the launched deleteAlerts to
        // complete.
        dialog.dismiss()
    }
}
