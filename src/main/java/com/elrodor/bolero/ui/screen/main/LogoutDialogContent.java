/*
 * Supplies the body of the forced-logout dialog. On each composition that is not skipped, it
 * records the dialog on MainActivityAutoLogoutNavigator, builds the title from the activity's
 * resources and the message from the navigator's logout dialog state, and lays out a popup with a
 * dismissive and an affirmative action.
 */
package com.elrodor.bolero.ui.screen.main;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.R;
import com.elrodor.bolero.ui.component.common.dialog.action.BoleroPopupAction;
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroPopupContentKt;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog;

import app.ui.compose.DeferredUiAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Dialog content lambda; invoke receives the column scope, the dialog, the composer and a numeric
 * fourth argument.
 */
public final class LogoutDialogContent implements Function4 {
    /**
     * Source of the title resources and handed to the affirmative action.
     */
    public final MainActivity activity;
    /**
     * Receives the current dialog and supplies the message state; the dismissive action is given
     * it too.
     */
    public final MainActivityAutoLogoutNavigator navigator;

    public LogoutDialogContent(MainActivityAutoLogoutNavigator navigator, MainActivity mainActivity) {
        this.navigator = navigator;
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ColumnScope showDialog = (ColumnScope) obj;
        BoleroComposeDialog dialog = (BoleroComposeDialog) obj2;
        Composer composer = (Composer) obj3;
        int changedFlags = com.esotericsoftware.kryo.serializers.SharedSteps.checkDialogReceivers((Number) obj4, showDialog, "$this$showDialog", dialog, "dialog");
        // Bits under mask 112 are filled in only when the caller left them empty, with 32 or 16
        // depending on changed(dialog).
        if ((changedFlags & 112) == 0) {
            changedFlags |= ((Composer) composer).changed(dialog) ? 32 : 16;
        }
        // The body runs unless the masked flags equal 144 and getSkipping() is true; in that case skipToGroupEnd() is
        // called instead and nothing is laid out.
        if ((changedFlags & 721) != 144 || !((Composer) composer).getSkipping()) {
            // Runs on every composition that is not skipped, so the navigator always holds the
            // dialog currently shown.
            this.navigator.setLogoutDialog(dialog);
            String string = this.activity.getResources().getString(R.string.force_logout_action_confirmation_title);
            // A null state value is shown as an empty message rather than passed on as null.
            String str = this.navigator.getLogoutDialogState().getValue();
            BoleroPopupAction boleroPopupAction = new BoleroPopupAction(StringResources_androidKt.stringResource(R.string.force_logout_tertiary_action, composer, 0), BoleroPopupAction.Type.Dismissive.INSTANCE, new AutoLogoutDialogAction(dialog, this.navigator, 0));
            BoleroPopupAction boleroPopupAction2 = new BoleroPopupAction(StringResources_androidKt.stringResource(R.string.force_logout_primary_action, composer, 0), BoleroPopupAction.Type.Affirmative.INSTANCE, (kotlin.jvm.functions.Function0) new DeferredUiAction(dialog, 16, this.activity));
            // The list order puts the dismissive action before the affirmative one.
            BoleroPopupContentKt.popupContent(string, str == null ? "" : str, null, kotlin.collections.CollectionsKt.listOf(new BoleroPopupAction[]{boleroPopupAction, boleroPopupAction2}), composer, 0, 4);
            return Unit.INSTANCE;
        }
        ((Composer) composer).skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
