/*
 * Renders a two-action confirmation dialog whose destructive action is a WatchlistItemActions.
 * That action is built from the controls, the view model, the watchlist id, the dialog and the two
 * shared state holders. invoke skips the body when the dialog argument is unchanged and the
 * composer can skip. Otherwise it reads the string resources and remembers a DialogDismissAction
 * as the cancel callback. It then hands both actions, cancel first, to BoleroPopupContent. The
 * flow matches ClearDialogContent and ResetDialogContent; the message resource, group key and
 * destructive callback differ.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.ui.component.common.dialog.action.BoleroPopupAction;
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroPopupContentKt;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog;
import com.elrodor.bolero.ui.screen.ScreenControls;

import app.ui.sheets.DialogDismissAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class DeleteDialogContent implements Function4 {
    public final ScreenControls controls;
    public final WatchlistDetailViewModel viewModel;
    public final String watchlistId;
    /**
     * Passed unchanged to WatchlistItemActions; this class never touches their values.
     */
    public final MutableState dialogVisible;
    public final MutableState selectedItem;

    public DeleteDialogContent(ScreenControls screenControls, WatchlistDetailViewModel watchlistDetailViewModel, String str, MutableState mutableState, MutableState mutableState2) {
        this.controls = screenControls;
        this.viewModel = watchlistDetailViewModel;
        this.watchlistId = str;
        this.dialogVisible = mutableState;
        this.selectedItem = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ColumnScope columnScope = (ColumnScope) obj;
        BoleroComposeDialog boleroComposeDialog = (BoleroComposeDialog) obj2;
        Composer composer = (Composer) obj3;
        // Bits 0x70 of the returned word hold the dialog argument's state; the other bits tested
        // in the skip check also come from this result.
        int i = com.esotericsoftware.kryo.serializers.SharedSteps.checkDialogReceivers((Number) obj4, columnScope, "$this$showDialog", boleroComposeDialog, "dialog");
        // Only an unfilled field is set: 32 when changed(dialog) reports a change, 16 otherwise. A
        // field already filled in the returned word is kept as is.
        if ((i & 0x70) == 0) {
            i |= ((Composer) composer).changed(boleroComposeDialog) ? 32 : 16;
        }
        Composer composerImpl;
        // Example: with a returned word of 128 and no change, i is 144 and the body may be
        // skipped. With a change, i is 160 and 160 & 0x2d1 = 128, so the body runs.
        if ((i & 0x2d1) == 144 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            String a = StringResources_androidKt.stringResource(2131821345, composer, 0);
            String a2 = StringResources_androidKt.stringResource(2131822632, composer, 0);
            String cancelLabel = StringResources_androidKt.stringResource(2131821110, composer, 0);
            BoleroPopupAction.Type.Dismissive dismissive = BoleroPopupAction.Type.Dismissive.INSTANCE;
            Composer composerImpl2 = (Composer) composer;
            // The replace group gives the remembered cancel callback a stable slot, so the same
            // instance is found on later recompositions.
            composerImpl2.startReplaceGroup(1557794606);
            boolean dialogChanged = (i & 0x70) == 32;
            Object remembered = composerImpl2.rememberedValue();
            // Remembered dismiss callback, recreated when the dialog changes
            remember: {
                if (!dialogChanged) {
                    Composer.Companion.getClass();
                    // Empty marks a slot with nothing stored yet, as on first composition; a
                    // callback is then created even if the dialog is unchanged.
                    if (remembered != Composer.Companion.getEmpty()) {
                        break remember;
                    }
                }
                remembered = new DialogDismissAction(boleroComposeDialog, 9);
                composerImpl2.updateRememberedValue(remembered);
            }
            Function0 dismissAction = (Function0) remembered;
            composerImpl2.endReplaceGroup();
            BoleroPopupAction cancelAction = new BoleroPopupAction(cancelLabel, dismissive, dismissAction);
            String deleteLabel = StringResources_androidKt.stringResource(2131821114, composerImpl2, 0);
            BoleroPopupAction.Type.Destructive destructive = new BoleroPopupAction.Type.Destructive(true);
            BoleroPopupAction[] actions = new BoleroPopupAction[2];
            actions[0] = cancelAction;
            // Unlike the cancel callback, this action is not remembered and is created anew each
            // time the body runs. It captures the shared state holders, not their current values.
            WatchlistItemActions deleteAction = new WatchlistItemActions(this.controls, this.viewModel, this.watchlistId, boleroComposeDialog, this.dialogVisible, this.selectedItem);
            actions[1] = new BoleroPopupAction(deleteLabel, destructive, deleteAction);
            // The action list keeps cancel at index 0 and the destructive action at index 1.
            BoleroPopupContentKt.BoleroPopupContent(a, a2, null, kotlin.collections.CollectionsKt.listOf(actions), composerImpl2, 0, 4);
        }
        return Unit.INSTANCE;
    }
}
