/*
 * Click handler for one alert in the manage alerts list. Invoking it navigates to that alert's
 * manage detail destination, passing only the alert's id and no navigation options or navigator
 * extras, and returns Unit.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage;

import androidx.navigation.NavController;

import com.elrodor.bolero.data.model.responses.alerts.AlertsResponse;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.MainDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ManageAlertClick implements Function0 {
    public final AlertsResponse.Alert alert;
    public final ScreenControls screenControls;

    public ManageAlertClick(ScreenControls screenControls, AlertsResponse.Alert alert) {
        this.screenControls = screenControls;
        this.alert = alert;
    }

    @Override
    public final Object invoke() {
        this.screenControls.navController.navigate(new MainDestination.WatchlistAlerts.Alerts.Manage.Detail(this.alert.alertId), null, null);
        return Unit.INSTANCE;
    }
}
