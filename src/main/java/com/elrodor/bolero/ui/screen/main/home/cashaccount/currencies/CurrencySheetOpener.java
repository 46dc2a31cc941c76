/*
 * When invoked, opens a bottom sheet for one balance through the dialog controller of the screen
 * controls, using CurrencySheetContent as the sheet body.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountBalancesResponse;
import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.ui.component.common.dialog.BoleroDialogController;
import com.elrodor.bolero.ui.screen.ScreenControls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CurrencySheetOpener implements Function0<Unit> {
    public final ScreenControls screenControls;
    public final CashAccountBalancesResponse.Balance balance;
    public final NetworkDataState balancesState;

    public CurrencySheetOpener(ScreenControls screenControls, CashAccountBalancesResponse.Balance balance, NetworkDataState networkDataState) {
        this.screenControls = screenControls;
        this.balance = balance;
        this.balancesState = networkDataState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        ScreenControls screenControls = this.screenControls;
        // Every invoke builds a fresh content lambda that captures the balance and balancesState
        // held by this object. balancesState is not checked here; it is cast to Success only when
        // the sheet body draws, so it must still be a Success at that point.
        BoleroDialogController.showSheet$default(screenControls.dialogController, true, null, new ComposableLambdaImpl(-1962203675, true, new CurrencySheetContent(screenControls, this.balance, this.balancesState)), 6);
        return Unit.INSTANCE;
    }
}
