/*
 * Renders a two-button popup inside a dialog's column scope, with a title and message from string
 * resources, a dismissive cancel action and an affirmative action built from
 * DismissAndUnlinkAction with the dialog and the held view model. invoke first settles the change
 * flags for the dialog argument. It skips the whole body when nothing changed and the composer
 * allows skipping. Otherwise it keeps the cancel callback in remembered state across
 * recompositions.
 */
package com.elrodor.bolero.ui.screen.shared.biometrics;

import kotlin.collections.CollectionsKt;
import app.ui.sheets.DialogDismissAction;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.ui.component.common.dialog.action.BoleroPopupAction;
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroPopupContentKt;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class BiometricsPopupContent implements Function4 {
    public final BiometricsViewModel viewModel;

    public BiometricsPopupContent(BiometricsViewModel biometricsViewModel) {
        this.viewModel = biometricsViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ColumnScope columnScope = (ColumnScope) obj;
        BoleroComposeDialog boleroComposeDialog = (BoleroComposeDialog) obj2;
        Composer composer = (Composer) obj3;
        // checkDialogReceivers takes the raw flag number and both receivers with their parameter
        // names, and its int result is the flag word tested below.
        int intValue = com.esotericsoftware.kryo.serializers.SharedSteps.checkDialogReceivers((Number) obj4, columnScope, "$this$showDialog",
                boleroComposeDialog, "dialog");
        // The bits under 112 describe the dialog argument, and when all are zero its change state
        // is unknown, so the composer is asked and 32 (changed) or 16 (unchanged) is stored there.
        if ((intValue & 112) == 0) {
            intValue |= ((Composer) composer).changed(boleroComposeDialog) ? 32 : 16;
        }
        // The body is skipped only when the masked bits are exactly 144, for example 16 from an
        // unchanged dialog plus 128, and the composer also reports skipping; a dialog slot of 32
        // without 16 cannot reach 144.
        if ((intValue & 721) == 144) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        String title = StringResources_androidKt.stringResource(2131822553, composer, 0);
        String message = StringResources_androidKt.stringResource(2131822552, composer, 0);
        String cancelText = StringResources_androidKt.stringResource(2131821110, composer, 0);
        BoleroPopupAction.Type.Dismissive dismissive = BoleroPopupAction.Type.Dismissive.INSTANCE;
        Composer composerImpl2 = (Composer) composer;
        // The replace group wraps the remembered dismiss action so its slot stays aligned across
        // recompositions, and endReplaceGroup must close it before the popup is built.
        composerImpl2.startReplaceGroup(-37794890);
        // True only for slot value 32, so a new dismiss action is stored whenever that flag is
        // set; otherwise the value from P is kept unless it is Composer.Companion.getEmpty().
        boolean dialogChanged = (intValue & 112) == 32;
        Object remembered = composerImpl2.rememberedValue();
        if (dialogChanged || remembered == Composer.Companion.getEmpty()) {
            remembered = new DialogDismissAction(boleroComposeDialog, 12);
            composerImpl2.updateRememberedValue(remembered);
        }
        composerImpl2.endReplaceGroup();
        BoleroPopupAction boleroPopupAction = new BoleroPopupAction(cancelText, dismissive, (Function0) remembered);
        BoleroPopupAction boleroPopupAction2 = new BoleroPopupAction(StringResources_androidKt.stringResource(2131821112, composer, 0), BoleroPopupAction.Type.Affirmative.INSTANCE, new DismissAndUnlinkAction(boleroComposeDialog, this.viewModel));
        // Actions are listed cancel first, then affirmative, with null for the third argument and
        // 0 and 4 as trailing flag arguments.
        BoleroPopupContentKt.popupContent(title, message, null, CollectionsKt.listOf(new BoleroPopupAction[]{boleroPopupAction, boleroPopupAction2}), composerImpl2, 0, 4);
        return Unit.INSTANCE;
    }
}
