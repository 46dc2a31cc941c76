/*
 * Renders a two-action confirmation dialog whose destructive action runs the stored
 * ScreenActionFunction through WatchlistResetConfirmAction. invoke skips the body when the dialog
 * argument is unchanged and the composer can skip. Otherwise it reads the string resources and
 * remembers a DialogDismissAction as the cancel callback. It then passes cancel first and confirm
 * second to BoleroPopupContent. The flow matches ClearDialogContent, with a different message
 * resource, confirm label, group key and confirm callback.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.ui.component.common.dialog.action.BoleroPopupAction;
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroPopupContentKt;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog;
import com.elrodor.bolero.ui.screen.ScreenControls;

import app.compose.lambdas.ScreenActionFunction;
import app.ui.sheets.DialogDismissAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class ResetDialogContent implements Function4 {
    public final ScreenControls controls;
    /**
     * Only the constructor assigns this, always from a ScreenActionFunction, so the cast back in
     * invoke cannot fail.
     */
    public final Function0 confirmAction;

    public ResetDialogContent(ScreenControls screenControls, ScreenActionFunction screenActionFunction) {
        this.controls = screenControls;
        this.confirmAction = screenActionFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ColumnScope columnScope = (ColumnScope) obj;
        BoleroComposeDialog boleroComposeDialog = (BoleroComposeDialog) obj2;
        Composer composer = (Composer) obj3;
        // Bits 0x70 of the returned word hold the dialog argument's state; the rest of the bits
        // checked by the skip test also come from this result.
        int i = com.esotericsoftware.kryo.serializers.SharedSteps.checkDialogReceivers((Number) obj4, columnScope, "$this$showDialog", boleroComposeDialog, "dialog");
        // When the dialog's field under mask 0x70 is 0, it becomes 32 or 16 from changed(dialog). No
        // other values are produced here.
        if ((i & 0x70) == 0) {
            i |= ((Composer) composer).changed(boleroComposeDialog) ? 32 : 16;
        }
        Composer composerImpl;
        // Example: a returned word of 128 with no change gives i = 144, which may skip. A change
        // gives 160, and 160 & 0x2d1 = 128, so the body runs.
        if ((i & 0x2d1) == 144 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            String a = StringResources_androidKt.stringResource(2131821345, composer, 0);
            String a2 = StringResources_androidKt.stringResource(2131822646, composer, 0);
            String cancelLabel = StringResources_androidKt.stringResource(2131821110, composer, 0);
            BoleroPopupAction.Type.Dismissive dismissive = BoleroPopupAction.Type.Dismissive.INSTANCE;
            Composer composerImpl2 = (Composer) composer;
            // The replace group keeps the remembered cancel callback at a stable slot across
            // recompositions.
            composerImpl2.startReplaceGroup(1077099966);
            boolean dialogChanged = (i & 0x70) == 32;
            Object remembered = composerImpl2.rememberedValue();
            // Remembered dismiss callback, recreated when the dialog changes
            remember: {
                if (!dialogChanged) {
                    Composer.Companion.getClass();
                    // Empty means nothing was stored yet, as on first composition, so a callback
                    // is created even for an unchanged dialog.
                    if (remembered != Composer.Companion.getEmpty()) {
                        break remember;
                    }
                }
                remembered = new DialogDismissAction(boleroComposeDialog, 11);
                composerImpl2.updateRememberedValue(remembered);
            }
            BoleroPopupAction[] actions = new BoleroPopupAction[2];
            Function0 dismissAction = (Function0) remembered;
            composerImpl2.endReplaceGroup();
            actions[0] = new BoleroPopupAction(cancelLabel, dismissive, dismissAction);
            // This label comes from a different resource than the destructive label used by
            // ClearDialogContent and DeleteDialogContent.
            String confirmLabel = StringResources_androidKt.stringResource(2131821112, composerImpl2, 0);
            BoleroPopupAction.Type.Destructive destructive = new BoleroPopupAction.Type.Destructive(true);
            ScreenActionFunction screenActionFunction = (ScreenActionFunction) this.confirmAction;
            // WatchlistResetConfirmAction receives the controls and this dialog instance with the
            // action, tying the confirm callback to the dialog being shown. It is rebuilt each
            // time this branch runs.
            Function0 watchlistConfirmAction = WatchlistConfirmActionKt.WatchlistResetConfirmAction(this.controls, boleroComposeDialog, (Function0) screenActionFunction);
            actions[1] = new BoleroPopupAction(confirmLabel, destructive, watchlistConfirmAction);
            BoleroPopupContentKt.BoleroPopupContent(a, a2, null, kotlin.collections.CollectionsKt.listOf(actions), composerImpl2, 0, 4);
        }
        return Unit.INSTANCE;
    }
}
