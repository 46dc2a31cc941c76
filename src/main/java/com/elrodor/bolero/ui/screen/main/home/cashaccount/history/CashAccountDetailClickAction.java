/*
 * Opens a detail bottom sheet for one cash-account history row when invoked. It asks the screen's
 * dialog controller to show a sheet tagged with the history-detail analytics screen, whose content
 * renders the stored row with the stored view model.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.history;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountHistoryResponse;
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen;
import com.elrodor.bolero.ui.component.common.dialog.BoleroDialogController;
import com.elrodor.bolero.ui.screen.ScreenControls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CashAccountDetailClickAction implements Function0 {
    public final ScreenControls screenControls;
    public final CashAccountHistoryResponse.Row row;
    public final CashAccountHistoryViewModel viewModel;

    public CashAccountDetailClickAction(ScreenControls screenControls, CashAccountHistoryViewModel viewModel, CashAccountHistoryResponse.Row row) {
        this.screenControls = screenControls;
        this.viewModel = viewModel;
        this.row = row;
    }

    @Override
    public final Object invoke() {
        // A new composable lambda around CashAccountDetailSheetContent is built on each invoke, so
        // every sheet captures this row and view model. The 5 is the default-mask argument of
        // showSheet$default.
        BoleroDialogController.showSheet$default(this.screenControls.dialogController, false, (AnalyticsScreen) new AnalyticsScreen.TrackCashHistoryDetailScreen(), new ComposableLambdaImpl(1740898106, true, new CashAccountDetailSheetContent(this.row, this.viewModel)), 5);
        return Unit.INSTANCE;
    }
}
