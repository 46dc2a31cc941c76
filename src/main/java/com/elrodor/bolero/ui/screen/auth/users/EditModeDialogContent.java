/*
 * Builds the content of a bottom sheet by rendering UserOverviewMenuSheet with two actions, or
 * skips when the composer allows it. The first action is a SheetActionLambda built on every pass
 * from the sheet and $this_withControls with case 0. The second is a DeferredUiAction holding the
 * sheet, case 12 and $editMode, and it is kept in the composer's remembered slot between passes.
 */
package com.elrodor.bolero.ui.screen.auth.users;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.ui.compose.DeferredUiAction;

import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.auth.users.dialog.UserOverviewMenuSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class EditModeDialogContent implements Function4<ColumnScope, BoleroComposeSheet, Composer, Integer, Unit> {
    /**
     * $editMode is only passed on to the DeferredUiAction built here; this class never reads or
     * writes it.
     */
    public final MutableState<Boolean> $editMode;
    public final ScreenControls $this_withControls;

    public EditModeDialogContent(ScreenControls screenControls, MutableState<Boolean> mutableState) {
        this.$this_withControls = screenControls;
        this.$editMode = mutableState;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Unit invoke(ColumnScope columnScope, BoleroComposeSheet boleroComposeSheet, Composer composer, Integer num) {
        // The starting changed value is what checkSheetReceivers returns for num and both
        // receivers; after this, only the 112 and 721 masks are tested.
        int changed = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers(num, columnScope, "$this$showBottomSheet", boleroComposeSheet, "dialog");
        if ((changed & 112) == 0) {
            // When the caller left the sheet bits at zero, they are filled with 32 if
            // changed(sheet) is true and 16 otherwise, so the checks below always see one of the
            // two.
            changed |= ((Composer) composer).changed(boleroComposeSheet) ? 32 : 16;
        }
        // Skip when nothing changed and the composer allows skipping.
        if ((changed & 721) != 144 || !((Composer) composer).getSkipping()) {
            // Created anew on every pass and never stored in the remembered slot, unlike the edit
            // action below.
            SheetActionLambda sheetActionLambda = new SheetActionLambda(boleroComposeSheet, this.$this_withControls, 0);
            Composer composerImpl = (Composer) composer;
            // The replace group encloses the remembered-slot read; endReplaceGroup has to close it
            // before the menu sheet is called.
            composerImpl.startReplaceGroup(-1724626371);
            // The edit action is recreated only when the sheet bits read 32 or rememberedValue() returns
            // Composer.Companion.getEmpty(). Otherwise the same instance goes to the menu sheet.
            boolean sheetChanged = (changed & 112) == 32;
            Object editAction = composerImpl.rememberedValue();
            if (sheetChanged || editAction == Composer.Companion.getEmpty()) {
                editAction = new DeferredUiAction(boleroComposeSheet, 12, this.$editMode);
                composerImpl.updateRememberedValue(editAction);
            }
            composerImpl.endReplaceGroup();
            // (changed >> 3) & 14 moves the sheet bits down for the callee: with 32 set this
            // yields 4, and with 16 set it yields 2.
            UserOverviewMenuSheetKt.UserOverviewMenuSheet(boleroComposeSheet, sheetActionLambda, (Function0) editAction, composerImpl, (changed >> 3) & 14);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
