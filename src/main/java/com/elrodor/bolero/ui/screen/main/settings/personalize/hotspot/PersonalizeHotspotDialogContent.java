/*
 * Builds the body of a confirmation dialog on the hotspot personalization screen: a title, a
 * message and two buttons, cancel then confirm, laid out by BoleroPopupContent. Cancel runs a
 * DialogDismissAction kept in composition memory for the current dialog. Confirm runs a
 * DialogConfirmAction built on each composition from the view model, the tab and the selection
 * list supplied by the caller.
 */
package com.elrodor.bolero.ui.screen.main.settings.personalize.hotspot;

import kotlin.collections.CollectionsKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.res.StringResources_androidKt;

import app.ui.sheets.DialogDismissAction;

import com.elrodor.bolero.ui.component.common.dialog.action.BoleroPopupAction;
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroPopupContentKt;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class PersonalizeHotspotDialogContent implements Function4 {
    public final PersonalizeHotspotTab tab;
    public final SnapshotStateList selection;
    public final PersonalizeHotspotViewModel viewModel;

    public PersonalizeHotspotDialogContent(PersonalizeHotspotViewModel personalizeHotspotViewModel, PersonalizeHotspotTab personalizeHotspotTab, SnapshotStateList snapshotStateList) {
        this.viewModel = personalizeHotspotViewModel;
        this.tab = personalizeHotspotTab;
        this.selection = snapshotStateList;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ColumnScope columnScope = (ColumnScope) obj;
        BoleroComposeDialog boleroComposeDialog = (BoleroComposeDialog) obj2;
        Composer composer = (Composer) obj3;
        // The int returned here serves as the changed flags for the rest of invoke.
        int intValue = com.esotericsoftware.kryo.serializers.SharedSteps.checkDialogReceivers((Number) obj4, columnScope, "$this$showDialog", boleroComposeDialog, "dialog");
        // If the dialog bits under mask 112 are still unset, they are filled with 32 or 16 from
        // changed(dialog). After this the checks below always see one of those two values.
        if ((intValue & 112) == 0) {
            intValue |= ((Composer) composer).changed(boleroComposeDialog) ? 32 : 16;
        }
        // Equality with 144 requires bit 16, which the fill above sets when changed(dialog) is
        // false; only then, and with the composer skipping, is the whole dialog body skipped.
        if ((intValue & 721) == 144) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        String title = StringResources_androidKt.stringResource(2131822528, composer, 0);
        String message = StringResources_androidKt.stringResource(2131822527, composer, 0);
        String cancelLabel = StringResources_androidKt.stringResource(2131821109, composer, 0);
        Composer composerImpl = (Composer) composer;
        // Wraps the remember step in a replace group with a fixed key, so rememberedValue reads
        // the slot this call stored on an earlier composition.
        composerImpl.startReplaceGroup(-692518382);
        // True only when the flags hold exactly 32 under mask 112; any other pattern there, 16
        // included, keeps a previously remembered action.
        boolean dialogChanged = (intValue & 112) == 32;
        // Remembered dismiss action, recreated when the dialog changes
        Object dismissAction = composerImpl.rememberedValue();
        // A new DialogDismissAction is stored when the dialog changed or nothing has been
        // remembered yet, so after a change the cancel button is tied to the current dialog.
        if (dialogChanged || dismissAction == Composer.Companion.getEmpty()) {
            dismissAction = new DialogDismissAction(boleroComposeDialog, 5);
            composerImpl.updateRememberedValue(dismissAction);
        }
        composerImpl.endReplaceGroup();
        BoleroPopupAction cancelAction = new BoleroPopupAction(cancelLabel, BoleroPopupAction.Type.Dismissive.INSTANCE, (Function0) dismissAction);
        // Unlike the cancel action, the confirm action is not remembered and is rebuilt on every
        // composition with the current view model, tab, selection and dialog.
        BoleroPopupAction confirmAction = new BoleroPopupAction(StringResources_androidKt.stringResource(2131821112, composerImpl, 0), BoleroPopupAction.Type.Affirmative.INSTANCE, new DialogConfirmAction(this.viewModel, this.tab, this.selection, boleroComposeDialog));
        // The actions are listed cancel first and confirm second, and BoleroPopupContent gets null
        // for its third argument.
        BoleroPopupContentKt.BoleroPopupContent(title, message, null, CollectionsKt.listOf(new BoleroPopupAction[]{cancelAction, confirmAction}), composerImpl, 0, 4);
        return Unit.INSTANCE;
    }
}
