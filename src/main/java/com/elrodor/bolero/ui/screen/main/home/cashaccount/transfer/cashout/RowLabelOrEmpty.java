/*
 * Turns a selection row into its display text: the row's formatted account, or an empty string
 * when the row or that account is null. The lookup runs inside its own replace group.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.cashout;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountExternalResponse;

import kotlin.jvm.functions.Function3;

public final class RowLabelOrEmpty implements Function3 {
    /**
     * Holds no state, so this one shared instance serves as the row label function wherever it is
     * passed.
     */
    public static final RowLabelOrEmpty INSTANCE = new RowLabelOrEmpty();

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ((Number) obj3).intValue();
        Composer composerImpl = (Composer) ((Composer) obj2);
        composerImpl.startReplaceGroup(-2080562016);
        CashAccountExternalResponse.Row row = (CashAccountExternalResponse.Row) obj;
        // Example: a null row and a row whose formattedAccount() returns null both yield "".
        String formattedAccount = row != null ? row.formattedAccount() : null;
        if (formattedAccount == null) {
            formattedAccount = "";
        }
        composerImpl.endReplaceGroup();
        return formattedAccount;
    }
}
