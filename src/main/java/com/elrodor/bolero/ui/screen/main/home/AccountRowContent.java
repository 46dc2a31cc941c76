/*
 * Draws one account row on the home screen as a composable slot. It passes the captured account,
 * selected flag and view model to HomeScreenKt.AccountRow, together with a modifier and a click
 * action, and returns Unit.
 */
package com.elrodor.bolero.ui.screen.main.home;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.auth.authentication.methods.AuthMethodsNavAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AccountRowContent implements Function2 {
    public final AccountsResponse.Row account;
    /**
     * Fixed at construction. invoke has no other source for selection, so a change in selection
     * only reaches AccountRow through a new instance.
     */
    public final boolean selected;
    public final HomeViewModel viewModel;
    public final ScreenControls controls;

    public AccountRowContent(AccountsResponse.Row row, boolean z, HomeViewModel homeViewModel, ScreenControls screenControls) {
        this.account = row;
        this.selected = z;
        this.viewModel = homeViewModel;
        this.controls = screenControls;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Flags & 11 == 2 with getSkipping() true calls skipToGroupEnd() and skips the row.
        if ((((Number) obj2).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // The row gets a modifier built by padding and a click action built from controls with
        // code 22.
        HomeScreenKt.AccountRow(ValueClassBridge.padding(Modifier.Companion, 0.0f, 12, 0.0f, 0.0f), this.account, this.selected, this.viewModel, new AuthMethodsNavAction(this.controls, 22), composer, 4102);
        return Unit.INSTANCE;
    }
}
