package com.elrodor.bolero.ui.screen.main.alert;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.esotericsoftware.kryo.serializers.SharedSteps;
import com.elrodor.bolero.ui.component.common.dialog.action.BoleroPopupAction;
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroPopupContentKt;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

/**
 * Confirmation dialog body with two actions, listed dismissive first and affirmative second. The
 * dismissive action gets the view model, and the affirmative one wraps onConfirm.
 */
public final class AlertDialogContent implements Function4 {
    public final Function0 onConfirm;
    public final CreateAlertViewModel viewModel;

    public AlertDialogContent(Function0 function0, CreateAlertViewModel createAlertViewModel) {
        this.onConfirm = function0;
        this.viewModel = createAlertViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ColumnScope columnScope = (ColumnScope) obj;
        BoleroComposeDialog boleroComposeDialog = (BoleroComposeDialog) obj2;
        Composer composer = (Composer) obj3;
        int i = SharedSteps.checkDialogReceivers((Number) obj4, columnScope, "$this$showDialog", boleroComposeDialog, "dialog");
        // The dialog slot is filled in only while these bits are zero: 32 if g reports the dialog,
        // 16 otherwise.
        if ((i & 112) == 0) {
            i |= ((Composer) composer).changed(boleroComposeDialog) ? 32 : 16;
        }
        // When the masked flags equal 144 and getSkipping() is true, the call ends after skipToGroupEnd() and draws
        // nothing.
        if ((i & 721) == 144) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        String a = StringResources_androidKt.stringResource(2131821246, composer, 0);
        String a2 = StringResources_androidKt.stringResource(2131820625, composer, 0);
        BoleroPopupAction boleroPopupAction = new BoleroPopupAction(StringResources_androidKt.stringResource(2131821110, composer, 0), BoleroPopupAction.Type.Dismissive.INSTANCE, new CreateAlertActionHandler(this.viewModel, boleroComposeDialog));
        String a3 = StringResources_androidKt.stringResource(2131821223, composer, 0);
        Composer composerImpl2 = (Composer) composer;
        composerImpl2.startReplaceGroup(-1556434247);
        // The affirmative handler is remembered and only rebuilt when the dialog or the callback changes
        boolean z = (i & 112) == 32 | composerImpl2.changed(this.onConfirm);
        Object P = composerImpl2.rememberedValue();
        // The stored P is reused only when nothing changed and P is not the Composer.Companion.getEmpty()
        // marker. Otherwise a new handler is built and stored with updateRememberedValue.
        if (!z) {
            Composer.Companion.getClass();
            if (P != Composer.Companion.getEmpty()) {
                // Both paths call endReplaceGroup() after startReplaceGroup and before drawing. Keep that pairing when
                // adding an early return.
                composerImpl2.endReplaceGroup();
                BoleroPopupContentKt.BoleroPopupContent(a, a2, null, kotlin.collections.CollectionsKt.listOf(new BoleroPopupAction[]{boleroPopupAction, new BoleroPopupAction(a3, BoleroPopupAction.Type.Affirmative.INSTANCE, (Function0) P)}), composer, 0, 4);
                return Unit.INSTANCE;
            }
        }
        P = new CreateAlertActionHandler(this.onConfirm, 3, boleroComposeDialog);
        composerImpl2.updateRememberedValue(P);
        composerImpl2.endReplaceGroup();
        BoleroPopupContentKt.BoleroPopupContent(a, a2, null, kotlin.collections.CollectionsKt.listOf(new BoleroPopupAction[]{boleroPopupAction, new BoleroPopupAction(a3, BoleroPopupAction.Type.Affirmative.INSTANCE, (Function0) P)}), composer, 0, 4);
        return Unit.INSTANCE;
    }
}
