/*
 * Supplies the body of the transaction-detail bottom sheet. It receives the column scope, the
 * sheet handle, the composer and a flags int, folds the sheet's change status into those flags,
 * and then either skips or renders CashAccountTransactionDetailSheet for the stored row and view
 * model.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.history;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountHistoryResponse;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog.CashAccountTransactionDetailSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class CashAccountDetailSheetContent implements Function4 {
    public final CashAccountHistoryViewModel viewModel;
    public final CashAccountHistoryResponse.Row row;

    public CashAccountDetailSheetContent(CashAccountHistoryResponse.Row row, CashAccountHistoryViewModel viewModel) {
        this.viewModel = viewModel;
        this.row = row;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ColumnScope columnScope = (ColumnScope) obj;
        BoleroComposeSheet boleroComposeSheet = (BoleroComposeSheet) obj2;
        Composer composer = (Composer) obj3;
        // The helper's int result is the starting flags value for the checks below.
        int intValue = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, columnScope, "$this$showBottomSheet",
                boleroComposeSheet, "dialog");
        // While the bits in 112 are clear, the sheet's status is not yet known, so the composer is
        // asked: the code ORs in 32 if the sheet changed and 16 if it did not.
        if ((intValue & 112) == 0) {
            intValue |= ((Composer) composer).changed(boleroComposeSheet) ? 32 : 16;
        }
        Composer composerImpl;
        // Skipping needs the flags masked with 721 to equal exactly 144. For example, 16 alone
        // gives 16 & 721 = 16, which forces a render.
        if ((intValue & 721) == 144 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Passes the sheet's changed flags on to the detail sheet.
        CashAccountTransactionDetailSheetKt.CashAccountTransactionDetailSheet(boleroComposeSheet, this.viewModel, this.row, composer, ((intValue >> 3) & 14) | 64);
        return Unit.INSTANCE;
    }
}
