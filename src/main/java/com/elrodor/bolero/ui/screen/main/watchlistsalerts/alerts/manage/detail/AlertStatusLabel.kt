/*
 * Turns a loaded alert into a localized status label for the alert detail screen.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.alerts.AlertsResponse
import com.elrodor.bolero.data.state.NetworkDataState

@Composable
fun AlertStatusLabel(successState: NetworkDataState.Success<AlertsResponse.Alert>): String {
    // The order of checks matters. A REJECTED status wins even when active is true. Otherwise
    // active true shows the active label, and false or null falls through to completed.
    return when {
        successState.data.status == "REJECTED" -> {
            stringResource(id = R.string.alert_rejected)
        }

        successState.data.active.value == true -> {
            stringResource(id = R.string.engagement_status_active)
        }

        else -> {
            stringResource(id = R.string.engagement_status_completed)
        }
    }
}
