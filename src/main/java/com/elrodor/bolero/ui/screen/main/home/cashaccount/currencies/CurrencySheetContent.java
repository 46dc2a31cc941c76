/*
 * Draws the body of a bottom sheet for one balance. It works out whether the sheet argument
 * changed, skips drawing when the composer allows it, and otherwise passes the sheet, the screen
 * controls, the balance and the default client currency to CashAccountCurrencySheet.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountBalancesResponse;
import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog.CashAccountCurrencySheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class CurrencySheetContent implements Function4<ColumnScope, BoleroComposeSheet, Composer, Integer, Unit> {
    public final ScreenControls screenControls;
    public final CashAccountBalancesResponse.Balance balance;
    public final NetworkDataState balancesState;

    public CurrencySheetContent(ScreenControls screenControls, CashAccountBalancesResponse.Balance balance, NetworkDataState networkDataState) {
        this.screenControls = screenControls;
        this.balance = balance;
        this.balancesState = networkDataState;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Unit invoke(ColumnScope columnScope, BoleroComposeSheet boleroComposeSheet, Composer composer, Integer num) {
        Composer composer2 = composer;
        // checkSheetReceivers returns the starting flags, computed from num and the two receivers,
        // which are passed with the labels $this$showBottomSheet and dialog.
        int flags = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers(num, columnScope, "$this$showBottomSheet", boleroComposeSheet, "dialog");
        if ((flags & 112) == 0) {
            // When no bit of 112 is set, the sheet's state is filled in: 32 if the composer
            // reports that it changed, 16 if not.
            flags |= ((Composer) composer2).changed(boleroComposeSheet) ? 32 : 16;
        }
        Composer composerImpl;
        // Skipping needs flags masked by 721 to equal exactly 144 and the composer to be skipping;
        // with flags 16 the mask gives 16, so the body still draws.
        if ((flags & 721) == 144 && (composerImpl = (Composer) composer2).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // This cast requires balancesState to be NetworkDataState.Success whenever the body
            // draws; any other state throws ClassCastException.
            String defaultClientCurrency = ((CashAccountBalancesResponse) ((NetworkDataState.Success) this.balancesState).data).defaultClientCurrency;
            // Flags 16 become (16 >> 3) & 14 = 2, and OR with 64 gives 66; flags 32 give 4 | 64 =
            // 68.
            CashAccountCurrencySheetKt.CashAccountCurrencySheet(boleroComposeSheet, this.screenControls, this.balance, defaultClientCurrency, composer2, ((flags >> 3) & 14) | 64);
        }
        return Unit.INSTANCE;
    }
}
