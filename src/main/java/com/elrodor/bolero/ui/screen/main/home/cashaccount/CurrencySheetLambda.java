/*
 * Supplies the body of a bottom sheet. Given the column scope, the sheet dialog, a Composer and a
 * change mask, it either skips composition or calls CashAccountCurrencySheet with the sheet plus
 * the screen controls, balance and currency captured at construction. The only argument checked
 * for changes here is the dialog.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.esotericsoftware.kryo.serializers.SharedSteps;
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountBalancesResponse;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog.CashAccountCurrencySheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Bottom sheet content showing the currency details of a cash account balance.
 */
public final class CurrencySheetLambda implements Function4 {
    public final ScreenControls screenControls;
    public final CashAccountBalancesResponse.Balance balance;
    public final String currency;

    public CurrencySheetLambda(ScreenControls screenControls, CashAccountBalancesResponse.Balance balance, String currency) {
        this.screenControls = screenControls;
        this.balance = balance;
        this.currency = currency;
    }

    /**
     * Casts its four arguments to the scope, sheet, Composer and starting mask; an argument of the
     * wrong type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object receiver, Object dialogArg, Object composerArg, Object changedArg) {
        ColumnScope columnScope = (ColumnScope) receiver;
        BoleroComposeSheet dialog = (BoleroComposeSheet) dialogArg;
        Composer composer = (Composer) composerArg;
        // The starting mask, derived from changedArg by checkSheetReceivers, which also gets both
        // receivers with their parameter names.
        int changed = SharedSteps.checkSheetReceivers((Number) changedArg, columnScope, "$this$showBottomSheet", dialog,
                "dialog");
        // The composer is asked about the dialog only when bits 4 to 6 are all clear: the mask
        // gains 32 if the dialog changed and 16 if not. For example, a mask of 128 with an
        // unchanged dialog becomes 144.
        if ((changed & 0x70) == 0) {
            changed |= ((Composer) composer).changed(dialog) ? 32 : 16;
        }
        Composer composerImpl;
        // 0x2d1 keeps bits 0, 4, 6, 7 and 9. The first branch needs exactly bits 4 and 7 (144) of
        // those, and getSkipping() true. Otherwise the sheet is composed.
        if ((changed & 0x2d1) == 144 && (composerImpl = (Composer) composer).getSkipping()) {
            // Taken with a mask of 144, meaning the dialog is unchanged and the composer is
            // skipping, so the earlier sheet content is kept.
            composerImpl.skipToGroupEnd();
        } else {
            // Shifts the dialog bits down by 3, keeps bits 1 to 3, then sets bit 6. A mask of 32
            // (dialog changed) gives 4 | 64 = 68, and a mask of 16 gives 2 | 64 = 66.
            int flags = changed >> 3 & 0xe | 0x40;
            CashAccountCurrencySheetKt.CashAccountCurrencySheet(dialog, this.screenControls, this.balance, this.currency,
                    composer, flags);
        }
        return Unit.INSTANCE;
    }
}
