/*
 * Click handler for one alert notification row. It maps the row's raw security type and navigates
 * either to the option detail or to the hotspot for the row's notation.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts;

import util.ListFactory;

import androidx.navigation.NavController;

import com.elrodor.bolero.data.model.local.security.SecurityType;
import com.elrodor.bolero.data.model.responses.alerts.AlertNotificationsResponse;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.MainDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AlertRowClick implements Function0 {
    public final AlertNotificationsResponse.Row row;
    public final ScreenControls screenControls;

    public AlertRowClick(AlertNotificationsResponse.Row row, ScreenControls screenControls) {
        this.row = row;
        this.screenControls = screenControls;
    }

    @Override
    public final Object invoke() {
        AlertNotificationsResponse.Row row = this.row;
        // Only a result identical to OPTION can take the option branch; any other type goes to the
        // hotspot.
        SecurityType type = SecurityType.Companion.fromValue(row.securityType);
        String iwNotation = row.iwNotation;
        // This is assigned inside the condition below. An option row whose underlyingIwNotation is
        // null therefore falls back to the hotspot, just like a non-option row.
        String underlyingIwNotation;
        // Options with a known underlying open the option detail, everything else opens the hotspot.
        if (type == SecurityType.OPTION && (underlyingIwNotation = row.underlyingIwNotation) != null) {
            // The option's own notation goes in as a one-element list, and the first argument is
            // left null.
            this.screenControls.navController.navigate(new MainDestination.Hotspot.Options.Detail(null, underlyingIwNotation, ListFactory.listOf(iwNotation)), null, null);
        } else {
            this.screenControls.navController.navigate(new MainDestination.Hotspot(iwNotation), null, null);
        }
        return Unit.INSTANCE;
    }
}
