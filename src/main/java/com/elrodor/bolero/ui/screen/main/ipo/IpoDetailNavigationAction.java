/*
 * Click callback for one row of the IPO overview: on invoke it navigates to the IPO detail
 * destination built from the row's notation value and returns Unit.
 */
package com.elrodor.bolero.ui.screen.main.ipo;

import androidx.navigation.NavController;

import com.elrodor.bolero.data.model.responses.ipo.IpoOverviewResponse;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.MainDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IpoDetailNavigationAction implements Function0 {
    public final ScreenControls screenControls;
    public final IpoOverviewResponse.Row row;

    public IpoDetailNavigationAction(ScreenControls screenControls, IpoOverviewResponse.Row row) {
        this.screenControls = screenControls;
        this.row = row;
    }

    @Override
    public final Object invoke() {
        // Only the row's notation is passed on; nothing else from the row reaches the destination.
        screenControls.navController.navigate(new MainDestination.Communication.Ipo.Detail(row.getIwNotation()), null, null);
        return Unit.INSTANCE;
    }
}
