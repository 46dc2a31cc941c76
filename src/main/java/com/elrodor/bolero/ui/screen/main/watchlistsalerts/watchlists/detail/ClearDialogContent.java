/*
 * Renders the body of the confirmation alert that OpenRemoveDialogAction shows for one watchlist
 * row. Under Compose, invoke reads the flag word for the dialog receiver and skips the whole body
 * when the dialog is unchanged and the composer allows skipping. Otherwise it builds two popup
 * actions: a dismissive one backed by a remembered DialogDismissAction, and a destructive one that
 * wraps the stored SaveWatchlistItemAction through WatchlistConfirmAction. Both actions go to
 * BoleroPopupContent with two string resources.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.ui.component.common.dialog.action.BoleroPopupAction;
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroPopupContentKt;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog;
import com.elrodor.bolero.ui.screen.ScreenControls;

import app.ui.sheets.DialogDismissAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class ClearDialogContent implements Function4 {
    public final ScreenControls controls;
    /**
     * Declared as Function0, but the constructor is its only writer and always assigns a
     * SaveWatchlistItemAction, so the cast back in invoke cannot fail.
     */
    public final Function0 confirmAction;

    public ClearDialogContent(ScreenControls screenControls, SaveWatchlistItemAction saveWatchlistItemAction) {
        this.controls = screenControls;
        this.confirmAction = saveWatchlistItemAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ColumnScope columnScope = (ColumnScope) obj;
        BoleroComposeDialog boleroComposeDialog = (BoleroComposeDialog) obj2;
        Composer composer = (Composer) obj3;
        // Bits 0x70 of the returned word describe the dialog argument; the other bits tested by
        // the skip check also come from this result.
        int i = com.esotericsoftware.kryo.serializers.SharedSteps.checkDialogReceivers((Number) obj4, columnScope, "$this$showDialog", boleroComposeDialog, "dialog");
        // Worked example: if the returned word is 128 and changed reports no change, i becomes
        // 144. If it reports a change, i becomes 160, and 160 & 0x2d1 = 128.
        if ((i & 0x70) == 0) {
            i |= ((Composer) composer).changed(boleroComposeDialog) ? 32 : 16;
        }
        Composer composerImpl;
        // Only an exact 144 under mask 0x2d1 takes the skipToGroupEnd() path. A field of 32 always rebuilds.
        if ((i & 0x2d1) == 144 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            String a = StringResources_androidKt.stringResource(2131821345, composer, 0);
            String a2 = StringResources_androidKt.stringResource(2131822631, composer, 0);
            String cancelLabel = StringResources_androidKt.stringResource(2131821110, composer, 0);
            BoleroPopupAction.Type.Dismissive dismissive = BoleroPopupAction.Type.Dismissive.INSTANCE;
            Composer composerImpl2 = (Composer) composer;
            // The replace group keeps the remember slot at a stable position in the composition,
            // so the same stored callback is found on the next run.
            composerImpl2.startReplaceGroup(153596029);
            boolean dialogChanged = (i & 0x70) == 32;
            Object remembered = composerImpl2.rememberedValue();
            // Remembered dismiss callback, recreated when the dialog changes
            remember: {
                if (!dialogChanged) {
                    Composer.Companion.getClass();
                    // The Empty sentinel means nothing has been stored yet, as on first
                    // composition, so a callback is created even when the dialog is unchanged.
                    if (remembered != Composer.Companion.getEmpty()) {
                        break remember;
                    }
                }
                remembered = new DialogDismissAction(boleroComposeDialog, 10);
                composerImpl2.updateRememberedValue(remembered);
            }
            BoleroPopupAction[] actions = new BoleroPopupAction[2];
            Function0 dismissAction = (Function0) remembered;
            composerImpl2.endReplaceGroup();
            // The cancel action goes first and the destructive action second; BoleroPopupContent
            // receives them in this list order.
            actions[0] = new BoleroPopupAction(cancelLabel, dismissive, dismissAction);
            String deleteLabel = StringResources_androidKt.stringResource(2131821114, composerImpl2, 0);
            // The destructive action is rebuilt each time this branch runs, unlike the remembered
            // dismiss callback.
            BoleroPopupAction.Type.Destructive destructive = new BoleroPopupAction.Type.Destructive(true);
            SaveWatchlistItemAction saveWatchlistItemAction = (SaveWatchlistItemAction) this.confirmAction;
            // WatchlistConfirmAction receives the controls and this dialog instance as well as the
            // save action, so the confirm callback is bound to the dialog being shown.
            Function0 watchlistConfirmAction = WatchlistConfirmActionKt.WatchlistConfirmAction(this.controls, boleroComposeDialog, saveWatchlistItemAction);
            actions[1] = new BoleroPopupAction(deleteLabel, destructive, watchlistConfirmAction);
            BoleroPopupContentKt.BoleroPopupContent(a, a2, null, kotlin.collections.CollectionsKt.listOf(actions), composerImpl2, 0, 4);
        }
        return Unit.INSTANCE;
    }
}
