/*
 * The content of the transaction detail sheet, which renders the captured row and view model. The
 * sheet host calls the generic invoke with a column scope, the sheet, a composer and change flags.
 * That method casts the arguments and passes them, with their parameter names, to a helper whose
 * int result becomes the flags. It then calls the typed invoke, which decides whether to skip and
 * otherwise draws the detail.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.history;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioHistoryResponse;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet;
import com.elrodor.bolero.ui.screen.main.home.portfolio.dialog.PortfolioTransactionDetailSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class TransactionDetailSheetLambda implements Function4 {
    public final PortfolioHistoryResponse.Row $row;
    public final PortfolioHistoryViewModel $viewModel;

    public TransactionDetailSheetLambda(PortfolioHistoryResponse.Row row, PortfolioHistoryViewModel portfolioHistoryViewModel) {
        this.$viewModel = portfolioHistoryViewModel;
        this.$row = row;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ColumnScope columnScope = (ColumnScope) obj;
        BoleroComposeSheet boleroComposeSheet = (BoleroComposeSheet) obj2;
        Composer composer = (Composer) obj3;
        int i = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, columnScope, "$this$showBottomSheet", boleroComposeSheet, "dialog");
        invoke(columnScope, boleroComposeSheet, composer, i);
        return Unit.INSTANCE;
    }

    public final void invoke(ColumnScope columnScope, BoleroComposeSheet boleroComposeSheet, Composer composer, int i) {
        // If the caller gave no change state for the sheet (bits 4 to 6 are zero), the composer is
        // asked: 32 marks the sheet as changed and 16 as unchanged.
        if ((i & 112) == 0) {
            i |= ((Composer) composer).changed(boleroComposeSheet) ? 32 : 16;
        }
        // Only when the masked flags equal 144, which includes the sheet being reported unchanged,
        // can a skipping composer jump past the whole group.
        if ((i & 721) == 144) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        // Shifting right by 3 and masking with 14 moves the sheet's change bits into the callee's
        // first-parameter slot, and 64 is OR-ed in as it stands.
        PortfolioTransactionDetailSheetKt.ShowTransactionDetailSheet(boleroComposeSheet, this.$viewModel, this.$row, composer, ((i >> 3) & 14) | 64);
    }
}
