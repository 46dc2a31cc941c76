/*
 * Dialog body for the manage alerts screen, called with the column scope, the dialog, the composer
 * and a change-flag word. It reads its texts from string resources and shows a popup with three
 * actions in order: a destructive delete, a keep action and a dismissive exit. Delete and keep
 * both run DeleteAlertsAction with the same screen controls, view model and dialog, and differ
 * only in its boolean flag.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import app.ui.sheets.DialogDismissAction;

import com.elrodor.bolero.R;
import com.elrodor.bolero.ui.component.common.dialog.action.BoleroPopupAction;
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroPopupContentKt;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog;
import com.elrodor.bolero.ui.screen.ScreenControls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class DeleteAlertsDialogContent implements Function4 {
    public final ScreenControls screenControls;
    public final ManageAlertsViewModel viewModel;

    public DeleteAlertsDialogContent(ScreenControls screenControls, ManageAlertsViewModel manageAlertsViewModel) {
        this.screenControls = screenControls;
        this.viewModel = manageAlertsViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ColumnScope scope = (ColumnScope) obj;
        BoleroComposeDialog boleroComposeDialog = (BoleroComposeDialog) obj2;
        Composer composer = (Composer) obj3;
        // The returned int is the flag word tested below. Its bits 16 and 32 (mask 112) describe
        // the dialog argument.
        int i = com.esotericsoftware.kryo.serializers.SharedSteps.checkDialogReceivers((Number) obj4, scope, "$this$showDialog", boleroComposeDialog, "dialog");
        Composer composerImpl;
        // Records whether the dialog argument changed when the caller did not tell.
        if ((i & 112) == 0) {
            i |= ((Composer) composer).changed(boleroComposeDialog) ? 32 : 16;
        }
        // The body is skipped only when the masked flags equal 144, which needs the dialog marked
        // unchanged (16) and the composer allowing skips. Example: if changed() set 32, then 32 &
        // 721 is 0, the test fails and the body runs.
        if ((i & 721) == 144 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        String title = StringResources_androidKt.stringResource(R.string.manage_alerts_dialog_title, composer, 0);
        String message = StringResources_androidKt.stringResource(R.string.manage_alerts_dialog_message, composer, 0);
        // Destructive(true) together with the true flag makes this the delete button; the keep
        // action uses false for both.
        BoleroPopupAction boleroPopupAction = new BoleroPopupAction(StringResources_androidKt.stringResource(R.string.manage_alerts_dialog_delete, composer, 0), new BoleroPopupAction.Type.Destructive(true), new DeleteAlertsAction(this.screenControls, this.viewModel, boleroComposeDialog, true));
        BoleroPopupAction boleroPopupAction2 = new BoleroPopupAction(StringResources_androidKt.stringResource(R.string.manage_alerts_dialog_keep, composer, 0), new BoleroPopupAction.Type.Destructive(false), new DeleteAlertsAction(this.screenControls, this.viewModel, boleroComposeDialog, false));
        String exitLabel = StringResources_androidKt.stringResource(R.string.manage_alerts_dialog_exit, composer, 0);
        Composer composerImpl2 = (Composer) composer;
        // This group must be closed by endReplaceGroup below, or the composer's group structure no
        // longer matches.
        composerImpl2.startReplaceGroup(768832424);
        boolean dialogChanged = (i & 112) == 32;
        Object dismissAction = composerImpl2.rememberedValue();
        // The exit action is rebuilt only when the dialog changed or nothing is stored yet. It is
        // then stored, so later recompositions with the same dialog reuse one instance.
        if (dialogChanged || dismissAction == Composer.Companion.getEmpty()) {
            dismissAction = new DialogDismissAction(boleroComposeDialog, 7);
            composerImpl2.updateRememberedValue(dismissAction);
        }
        composerImpl2.endReplaceGroup();
        BoleroPopupContentKt.popupContent(title, message, null, kotlin.collections.CollectionsKt.listOf(new BoleroPopupAction[]{boleroPopupAction, boleroPopupAction2, new BoleroPopupAction(exitLabel, BoleroPopupAction.Type.Dismissive.INSTANCE, (Function0) dismissAction)}), composerImpl2, 0, 4);
        return Unit.INSTANCE;
    }
}
