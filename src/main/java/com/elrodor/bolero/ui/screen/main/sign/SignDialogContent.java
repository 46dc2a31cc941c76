package com.elrodor.bolero.ui.screen.main.sign;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.R;
import com.elrodor.bolero.ui.component.common.dialog.action.BoleroPopupAction;
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroPopupContentKt;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog;
import com.elrodor.bolero.ui.screen.main.hotspot.component.HotspotActionLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

/**
 * Body of the signing confirmation dialog: a title, the content, then a cancel action followed by
 * a destructive validate action.
 */
public final class SignDialogContent implements Function4 {
    public final SignViewModel viewModel;

    public SignDialogContent(SignViewModel signViewModel) {
        this.viewModel = signViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ColumnScope columnScope = (ColumnScope) obj;
        BoleroComposeDialog boleroComposeDialog = (BoleroComposeDialog) obj2;
        Composer composer = (Composer) obj3;
        int changed = com.esotericsoftware.kryo.serializers.SharedSteps.checkDialogReceivers((Number) obj4, columnScope, "$this$showDialog", boleroComposeDialog, "dialog");
        // When the caller left the dialog bits (0x70) unset, they are filled from changed(dialog): 32 if
        // it reports a change, 16 otherwise.
        if ((changed & 0x70) == 0) {
            changed |= ((Composer) composer).changed(boleroComposeDialog) ? 32 : 16;
        }
        Composer skippingComposer;
        // Skip recomposition when nothing changed
        if ((changed & 0x2d1) == 144 && (skippingComposer = (Composer) composer).getSkipping()) {
            skippingComposer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        String title = StringResources_androidKt.stringResource(R.string.authorize_accept_signing_title, composer, 0);
        String content = StringResources_androidKt.stringResource(R.string.authorize_accept_signing_dialog_content, composer, 0);
        String cancelText = StringResources_androidKt.stringResource(R.string.cancel, composer, 0);
        BoleroPopupAction.Type.Dismissive dismissive = BoleroPopupAction.Type.Dismissive.INSTANCE;
        Composer composerImpl = (Composer) composer;
        composerImpl.startReplaceGroup(2073208860);
        // The cancel callback is cached, and it is rebuilt only when the dialog bits read 32 or
        // the remembered slot equals Composer.Companion.getEmpty().
        boolean dialogChanged = (changed & 0x70) == 32;
        Object remembered = composerImpl.rememberedValue();
        if (dialogChanged || remembered == Composer.Companion.getEmpty()) {
            remembered = new SignActionRunner(2, boleroComposeDialog);
            composerImpl.updateRememberedValue(remembered);
        }
        composerImpl.endReplaceGroup();
        Function0 function0 = (Function0) remembered;
        String validateText = StringResources_androidKt.stringResource(R.string.authorize_accept_signing_validate, composerImpl, 0);
        BoleroPopupAction.Type.Destructive destructive = new BoleroPopupAction.Type.Destructive(true);
        // The validate action is built anew on each composition and carries both the dialog and
        // the view model.
        BoleroPopupContentKt.popupContent(title, content, null, kotlin.collections.CollectionsKt.listOf(new BoleroPopupAction[]{new BoleroPopupAction(cancelText, dismissive, function0), new BoleroPopupAction(validateText, destructive, new HotspotActionLambda(boleroComposeDialog, 21, this.viewModel))}), composerImpl, 0, 4);
        return Unit.INSTANCE;
    }
}
