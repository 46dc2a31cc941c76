/*
 * Compose content for a confirmation popup about an alert, drawn inside a dialog column. invoke
 * uses the flag word to tell whether the dialog argument changed, and skips the whole body when
 * nothing changed. Otherwise it loads four string resources and passes popupContent two texts and
 * a list of two actions. The dismiss action is kept in the composer's remembered slot, so
 * recompositions reuse it until a different dialog is passed. The destructive action is fetched
 * fresh from deleteAlertAction.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.detail;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import app.ui.sheets.DialogDismissAction;

import com.elrodor.bolero.ui.component.common.dialog.action.BoleroPopupAction;
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroPopupContentKt;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

/**
 * Dialog body that confirms deleting an alert. It offers a dismissive action that closes the
 * dialog and a destructive action that runs deleteAlertAction with the dialog and view
 * model.
 */
public final class DeleteAlertDialogContent implements Function4 {
    /**
     * This view model is handed to deleteAlertAction each time the destructive action is built.
     */
    public final ManageAlertsDetailViewModel $viewModel;

    public DeleteAlertDialogContent(ManageAlertsDetailViewModel manageAlertsDetailViewModel) {
        this.$viewModel = manageAlertsDetailViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ColumnScope columnScope = (ColumnScope) obj;
        BoleroComposeDialog boleroComposeDialog = (BoleroComposeDialog) obj2;
        Composer composer = (Composer) obj3;
        // The helper takes the incoming number together with both receivers and their labels. It
        // returns the int used below as the working flag word.
        int iIntValue = com.esotericsoftware.kryo.serializers.SharedSteps.checkDialogReceivers((Number) obj4, columnScope, "$this$showDialog", boleroComposeDialog, "dialog");
        // Record whether the dialog argument changed
        if ((iIntValue & 112) == 0) {
            // Bits 16 and 32 form the dialog's slot: 32 when the composer reports a different
            // dialog, 16 when it is the same one. For example, an incoming 0 becomes 16 when the
            // same dialog is passed again.
            iIntValue |= ((Composer) composer).changed(boleroComposeDialog) ? 32 : 16;
        }
        // 721 masks bits 1, 16, 64, 128 and 512, and the result must be exactly 144, meaning 16
        // for an unchanged dialog plus 128, with 1, 64 and 512 clear. The body is skipped only
        // then, and only if the composer is skipping.
        if ((iIntValue & 721) == 144 && ((Composer) composer).getSkipping()) {
            ((Composer) composer).skipToGroupEnd();
        } else {
            String strA = StringResources_androidKt.stringResource(2131820598, composer, 0);
            String strA2 = StringResources_androidKt.stringResource(2131820597, composer, 0);
            String strA3 = StringResources_androidKt.stringResource(2131820595, composer, 0);
            BoleroPopupAction.Type.Dismissive dismissive = BoleroPopupAction.Type.Dismissive.INSTANCE;
            Composer composerImpl = (Composer) composer;
            composerImpl.startReplaceGroup(-121120371);
            // This is true only when bit 32 was set, so a new dialog instance forces a new dismiss
            // action bound to it.
            boolean dialogChanged = (iIntValue & 112) == 32;
            Object A = composerImpl.rememberedValue();
            // Remembered dismiss action, recreated when the dialog changes
            if (dialogChanged || A == Composer.Companion.getEmpty()) {
                A = new DialogDismissAction(boleroComposeDialog, 8);
                composerImpl.updateRememberedValue(A);
            }
            Function0 dismissAction = (Function0) A;
            composerImpl.endReplaceGroup();
            BoleroPopupAction boleroPopupAction = new BoleroPopupAction(strA3, dismissive, dismissAction);
            String strA4 = StringResources_androidKt.stringResource(2131820596, composerImpl, 0);
            BoleroPopupAction.Type.Destructive destructive = new BoleroPopupAction.Type.Destructive(true);
            // deleteAlertAction is called again on every composition that is not skipped, outside
            // the remembered group. The dismissive action is listed first and the destructive one
            // second.
            BoleroPopupContentKt.popupContent(strA, strA2, null, kotlin.collections.CollectionsKt.listOf(new BoleroPopupAction[]{boleroPopupAction, new BoleroPopupAction(strA4, destructive, ManageAlertsDetailActionKt.deleteAlertAction(this.$viewModel, boleroComposeDialog))}), composerImpl, 0, 4);
        }
        return Unit.INSTANCE;
    }
}
