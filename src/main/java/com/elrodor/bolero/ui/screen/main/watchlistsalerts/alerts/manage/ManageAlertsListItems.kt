package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.elrodor.bolero.data.model.responses.alerts.AlertsResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.component.alertRow

/**
 * The head of the alerts list: the filter chips and the delete action, which asks for confirmation
 * first; both stay disabled until the alerts have loaded.
 */
@Composable
fun ManageAlertsHeader(viewModel: ManageAlertsViewModel, controls: ScreenControls) {
    AlertsFilterChipsContent(
        modifier = Modifier,
        filter = viewModel.alertsFilter.value,
        onFilterSelected = { viewModel.alertsFilter.value = it },
        enabled = viewModel.alertsState.value is NetworkDataState.Success<*>,
        onDeleteClick = {
            controls.dialogController.showDialog { dialog ->
                DeleteAlertsDialogContent(controls, viewModel).invoke(this, dialog, currentComposer, 0)
            }
        },
    )
}

/** One alert as the alerts list shows it; a tap opens the alert. */
@Composable
fun AlertItem(alert: AlertsResponse.Alert, resources: BoleroResources, controls: ScreenControls) {
    alertRow(
        title = alert.securityName,
        subtitle = alert.buildDescription(resources, true),
        value = null,
        isPositive = alert.active.value,
        isSecondary = alert.status == "TRIGGERED",
        onClick = { ManageAlertClick(controls, alert).invoke() },
    )
}
