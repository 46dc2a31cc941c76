/*
 * Builds a two-button popup inside a dialog scope. Two resource strings go straight to
 * popupContent, and two more label a dismissive and an affirmative action. The dismiss action
 * holds the dialog and is remembered across recompositions. The confirm action holds the dialog
 * and the view model passed to the constructor, and it is created anew on each composing pass.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.create;

import kotlin.collections.CollectionsKt;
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

public final class CreateKoerstTeamDialog implements Function4 {
    /**
     * Used only by the confirm action; the popup content never reads it directly.
     */
    public final CreateKoerstTeamViewModel viewModel;

    public CreateKoerstTeamDialog(CreateKoerstTeamViewModel createKoerstTeamViewModel) {
        this.viewModel = createKoerstTeamViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ColumnScope columnScope = (ColumnScope) obj;
        BoleroComposeDialog boleroComposeDialog = (BoleroComposeDialog) obj2;
        Composer composer = (Composer) obj3;
        String str = "$this$showDialog";
        int intValue = SharedSteps.checkDialogReceivers((Number) obj4, columnScope, str, boleroComposeDialog, "dialog");
        // When the caller left the dialog's bits under mask 112 at zero, they are filled here: 32
        // for a changed dialog and 16 for an unchanged one.
        if ((intValue & 112) == 0) {
            intValue |= ((Composer) composer).changed(boleroComposeDialog) ? 32 : 16;
        }
        // Compose only when something changed or the composer cannot skip
        if ((intValue & 721) != 144 || !((Composer) composer).getSkipping()) {
            String a = StringResources_androidKt.stringResource(2131821751, composer, 0);
            String a2 = StringResources_androidKt.stringResource(2131821750, composer, 0);
            String a3 = StringResources_androidKt.stringResource(2131821748, composer, 0);
            BoleroPopupAction.Type.Dismissive dismissive = BoleroPopupAction.Type.Dismissive.INSTANCE;
            Composer composerImpl = (Composer) composer;
            composerImpl.startReplaceGroup(1021929814);
            // With bits 32 the dialog changed, so the dismiss action is rebuilt. With 16, the
            // action from the last pass, tied to the same dialog, is reused.
            boolean z = (intValue & 112) == 32;
            Object rememberedValue = composerImpl.rememberedValue();
            if (z || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new CreateKoerstTeamDismissAction(1, boleroComposeDialog);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            BoleroPopupAction dismissAction = new BoleroPopupAction(a3, dismissive, (Function0) rememberedValue);
            composerImpl.endReplaceGroup();
            // Unlike the dismiss action, the confirm action is not remembered, so a new instance
            // reaches popupContent each time this content composes.
            BoleroPopupAction[] actions = new BoleroPopupAction[] {dismissAction, new BoleroPopupAction(StringResources_androidKt.stringResource(2131821749, composerImpl, 0), BoleroPopupAction.Type.Affirmative.INSTANCE, new CreateKoerstTeamConfirmAction(boleroComposeDialog, this.viewModel, 1))};

            BoleroPopupContentKt.popupContent(a, a2, null, CollectionsKt.listOf(actions), composerImpl, 0, 4);
            return Unit.INSTANCE;
        }
        ((Composer) composer).skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
