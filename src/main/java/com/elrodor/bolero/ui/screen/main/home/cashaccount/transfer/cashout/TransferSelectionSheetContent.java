/*
 * Builds the body of a bottom sheet that lets the user pick one row from a list. On each pass that
 * is not skipped it drops rows whose formatted account repeats. It then calls SelectionSheet with
 * the sheet, a title string, the remaining rows, RowLabelOrEmpty as the label function and the
 * currently selected row. It also passes a remembered action composable and a remembered selection
 * handler. Both of these wrap constructor callbacks together with the sheet passed in at call
 * time, so they depend on both construction state and call arguments.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.cashout;

import app.preview.StateUpdateLambda;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountExternalResponse;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet;
import com.elrodor.bolero.ui.screen.auth.users.ScreenActionLambda;
import com.elrodor.bolero.ui.screen.shared.selection.dialog.SelectionSheetKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class TransferSelectionSheetContent implements Function4 {
    public final List rows;
    public final CashAccountExternalResponse.Row selectedRow;
    /**
     * Declared as Function1, but the constructor accepts only a StateUpdateLambda, so the cast
     * back to that type when the handler is built always succeeds.
     */
    public final Function1 onSelected;
    /**
     * Likewise typed as Function0 but always a ScreenActionLambda, which the action content needs.
     */
    public final Function0 onAction;

    public TransferSelectionSheetContent(List list, CashAccountExternalResponse.Row row, StateUpdateLambda stateUpdateLambda, ScreenActionLambda screenActionLambda) {
        this.rows = list;
        this.selectedRow = row;
        this.onSelected = stateUpdateLambda;
        this.onAction = screenActionLambda;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ColumnScope columnScope = (ColumnScope) obj;
        BoleroComposeSheet boleroComposeSheet = (BoleroComposeSheet) obj2;
        Composer composer = (Composer) obj3;
        // Passes both receivers with their names and the raw flags in obj4 to a shared check, and
        // takes back the change flags that every later test reads.
        int intValue = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, columnScope, "$this$showBottomSheet",
                boleroComposeSheet, "dialog");
        // If the caller left the sheet's flag bits (mask 112) unset, they are filled from
        // composerImpl.changed(sheet): 32 marks changed, 16 unchanged. The check at 149 reads this
        // value.
        if ((intValue & 112) == 0) {
            intValue |= ((Composer) composer).changed(boleroComposeSheet) ? 32 : 16;
        }
        // Skipping applies only when the flags masked by 721 equal 144 and composerImpl.getSkipping() holds.
        // A changed sheet sets bit 32, so it always forces a full pass.
        if ((intValue & 721) == 144) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // Keep only the first row for each formatted account
        HashSet seenAccounts = new HashSet<>();
        ArrayList distinctRows = new ArrayList<>();
        Iterator iterator = this.rows.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // HashSet.add returns false for a repeat, so the first occurrence wins and order is
            // kept. For example, accounts A, B, A give only the first two rows. A null formatted
            // account counts as one key like any other. A null row in the list throws on
            // formattedAccount().
            if (seenAccounts.add(((CashAccountExternalResponse.Row) next).formattedAccount())) {
                distinctRows.add(next);
            }
        }
        String title = StringResources_androidKt.stringResource(2131820753, composer, 0);
        RowLabelOrEmpty rowLabel = RowLabelOrEmpty.INSTANCE;
        // Remembered under a fixed key so the action content stays a stable composable lambda
        // wrapping the sheet and the onAction callback.
        ComposableLambdaImpl actionContent = (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(206074297, true,
                new CashOutSheetAction(boleroComposeSheet, (ScreenActionLambda) this.onAction), composer, 54);
        Composer composerImpl = (Composer) composer;
        composerImpl.startReplaceGroup(-110127306);
        // Bit 32 is set either by the caller or by the changed(sheet) fallback above. A new sheet
        // instance therefore forces a new handler even when onSelected is the same object.
        boolean sheetChanged = (intValue & 112) == 32;
        Function1 onSelected = this.onSelected;
        boolean changed = sheetChanged | composerImpl.changed(onSelected);
        Object selectionHandler = composerImpl.rememberedValue();
        // Reuse the remembered handler unless its inputs changed
        if (changed || selectionHandler == Composer.Companion.getEmpty()) {
            selectionHandler = new CashOutSheetCallback(boleroComposeSheet, (StateUpdateLambda) onSelected);
            composerImpl.updateRememberedValue(selectionHandler);
        }
        Function1 function = (Function1) selectionHandler;
        composerImpl.endReplaceGroup();
        // ((intValue >> 3) & 14) moves the sheet's flags from mask 112 down to mask 14, the slot
        // of SelectionSheet's first argument. A changed sheet (32) becomes 4 and gives 197124; an
        // unchanged one (16) becomes 2 and gives 197122.
        SelectionSheetKt.SelectionSheet(boleroComposeSheet, title, distinctRows, rowLabel, this.selectedRow, (kotlin.jvm.functions.Function2) actionContent,
                function, composerImpl, ((intValue >> 3) & 14) | 197120, 0);
        return Unit.INSTANCE;
    }
}
