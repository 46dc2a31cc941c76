/*
 * Holds the providers, the request handler and the screen state shared by the alert-detail action
 * classes, each of which takes this view model and reads its fields.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.detail

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.elrodor.bolero.data.model.responses.alerts.AlertsResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.AlertNotificationsProvider
import com.elrodor.bolero.data.provider.data.AlertsProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.screen.ScreenControls

class ManageAlertsDetailViewModel(
    val alertsProvider: AlertsProvider,
    val alertNotificationsProvider: AlertNotificationsProvider,
    val accountProvider: AccountProvider,
    @JvmField
    val serviceRequestHandler: ServiceRequestHandler,
) : ViewModel() {

    /**
     * Starts as Loading until a loader or action replaces it; as Compose state, its writes are
     * seen by the composables that read it.
     */
    val state = mutableStateOf<NetworkDataState<AlertsResponse.Alert>>(NetworkDataState.Loading)
    /**
     * Must be assigned before any action reads it, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var controls: ScreenControls
}
