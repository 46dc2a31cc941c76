/*
 * Handles a tap on a security row in an idea's list, either by navigating with the controls'
 * NavController or by showing a sheet through their dialog controller. unit is set only on the
 * navigation branch, and it then tells the second step whether a sheet is still needed.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.navigation.NavController;

import com.elrodor.bolero.data.model.responses.ideacenter.IdeaSecuritiesResponse;
import com.elrodor.bolero.ui.component.common.dialog.BoleroDialogController;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.MainDestination;
import com.elrodor.bolero.ui.screen.main.home.HomeSheetContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IdeaSecurityRowClick implements Function0 {
    public final IdeaSecuritiesResponse.SecurityRow $row;
    public final ScreenControls $controls;

    public IdeaSecurityRowClick(IdeaSecuritiesResponse.SecurityRow securityRow, ScreenControls screenControls) {
        this.$row = securityRow;
        this.$controls = screenControls;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        IdeaSecuritiesResponse.SecurityRow row = this.$row;
        String iwNotation = row.iwNotation;
        ScreenControls controls = this.$controls;
        Unit unit;
        // Only rows with complete market data open the hotspot; otherwise a sheet is shown
        if (iwNotation != null && row.lastPrice != null && row.dailyChangePct != null && row.currency != null) {
            // The route carries the row's iwNotation, and no navigation options or extras are
            // given.
            controls.navController.navigate(new MainDestination.Hotspot(iwNotation), null, null);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // unit is null whenever any of the four fields is null; for example, a row with a notation
        // but no lastPrice ends up here and shows the sheet.
        if (unit == null) {
            BoleroDialogController dialogController = controls.dialogController;
            HomeSheetContent sheetContent = new HomeSheetContent(controls, 2);
            BoleroDialogController.showSheet$default(dialogController, false, null, new ComposableLambdaImpl(1354912602, true, sheetContent), 7);
        }
        return Unit.INSTANCE;
    }
}
