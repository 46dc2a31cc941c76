/*
 * Click callback for one row of the most-traded-stocks list. On invoke it reads the row's
 * restricted flag: a restricted row opens a dialog through the screen's dialog controller, and any
 * other row navigates to the hotspot screen for the row's instrument id. Both paths work only
 * through the captured screen controls, and invoke returns Unit in either case.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.mts;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.navigation.NavController;

import com.elrodor.bolero.data.model.responses.ideacenter.MostTradedStocksResponse;
import com.elrodor.bolero.ui.component.common.dialog.BoleroDialogController;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.MainDestination;
import com.elrodor.bolero.ui.screen.main.home.HomeDialogContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MostTradedStocksRowAction implements Function0 {
    public final MostTradedStocksResponse.Row row;
    public final ScreenControls screenControls;

    public MostTradedStocksRowAction(MostTradedStocksResponse.Row row, ScreenControls screenControls) {
        this.row = row;
        this.screenControls = screenControls;
    }

    @Override
    public final Object invoke() {
        MostTradedStocksResponse.Row row = this.row;
        boolean isRestricted = row.isRestricted;
        ScreenControls screenControls = this.screenControls;
        if (isRestricted) {
            // Restricted rows show a dialog instead of opening the hotspot.
            BoleroDialogController dialogController = screenControls.dialogController;
            HomeDialogContent content = new HomeDialogContent(screenControls, 3);
            BoleroDialogController.showDialog$default(dialogController, false, null,
                    new ComposableLambdaImpl(-445177161, true, content), 7);
        } else {
            // Unrestricted rows go straight to the hotspot destination keyed by the row's
            // instrument id, with no navigation options or extras.
            screenControls.navController.navigate(new MainDestination.Hotspot(row.instrumentId), null, null);
        }
        return Unit.INSTANCE;
    }
}
