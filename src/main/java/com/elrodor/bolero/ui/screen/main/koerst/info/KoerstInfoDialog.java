/*
 * Builds the content of a two-button popup inside a dialog scope. The first two resource strings
 * go straight to popupContent, and the other two label a dismissive and an affirmative action. The
 * dismiss action closes over the dialog. The confirm action combines the dialog with the onConfirm
 * callback given at construction. Both are remembered, so they survive recomposition until their
 * inputs change.
 */
package com.elrodor.bolero.ui.screen.main.koerst.info;

import kotlin.collections.CollectionsKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.esotericsoftware.kryo.serializers.SharedSteps;
import com.elrodor.bolero.ui.component.common.dialog.action.BoleroPopupAction;
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroPopupContentKt;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog;
import com.elrodor.bolero.ui.screen.main.hotspot.component.HotspotActionLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class KoerstInfoDialog implements Function4 {
    /**
     * Declared as Function0 but always set from a KoerstInfoAction, which the cast when building
     * the confirm action relies on.
     */
    public final Function0 onConfirm;

    public KoerstInfoDialog(KoerstInfoAction koerstInfoAction) {
        this.onConfirm = koerstInfoAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ColumnScope columnScope = (ColumnScope) obj;
        BoleroComposeDialog boleroComposeDialog = (BoleroComposeDialog) obj2;
        Composer composer = (Composer) obj3;
        String str = "$this$showDialog";
        int intValue = SharedSteps.checkDialogReceivers((Number) obj4, columnScope, str, boleroComposeDialog, "dialog");
        // Zero bits under mask 112 mean the caller did not supply the dialog's change state, so it
        // is asked for here. The result is 32 if the composer sees a different dialog and 16 if it
        // sees the same one.
        if ((intValue & 112) == 0) {
            intValue |= ((Composer) composer).changed(boleroComposeDialog) ? 32 : 16;
        }
        // Compose only when something changed or the composer cannot skip
        if ((intValue & 721) != 144 || !((Composer) composer).getSkipping()) {
            String a = StringResources_androidKt.stringResource(2131821782, composer, 0);
            String a2 = StringResources_androidKt.stringResource(2131821781, composer, 0);
            String a3 = StringResources_androidKt.stringResource(2131821109, composer, 0);
            BoleroPopupAction.Type.Dismissive dismissive = BoleroPopupAction.Type.Dismissive.INSTANCE;
            Composer composerImpl = (Composer) composer;
            composerImpl.startReplaceGroup(-1858286724);
            // True only when the bits are 32, meaning the dialog changed. The stored dismiss
            // action is then replaced instead of staying tied to the earlier dialog.
            boolean z = (intValue & 112) == 32;
            Object rememberedValue = composerImpl.rememberedValue();
            if (z || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new KoerstInfoAction(2, boleroComposeDialog);
                composerImpl.updateRememberedValue(rememberedValue);
            }
            Function0 dismissFunction = (Function0) rememberedValue;
            composerImpl.endReplaceGroup();
            BoleroPopupAction dismissAction = new BoleroPopupAction(a3, dismissive, dismissFunction);
            String a4 = StringResources_androidKt.stringResource(2131821970, composerImpl, 0);
            BoleroPopupAction.Type.Affirmative affirmative = BoleroPopupAction.Type.Affirmative.INSTANCE;
            composerImpl.startReplaceGroup(-1858276668);
            boolean z2 = (intValue & 112) == 32;
            Function0 function0 = this.onConfirm;
            // The non-short-circuit | calls changed(function0) on every pass, so the composer
            // records the callback each time, even when the dialog bits already force a rebuild.
            boolean g = composerImpl.changed(function0) | z2;
            Object rememberedValue2 = composerImpl.rememberedValue();
            if (g || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new HotspotActionLambda(boleroComposeDialog, 13, (KoerstInfoAction) function0);
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            composerImpl.endReplaceGroup();
            // The dismissive action comes first and the affirmative second, and popupContent
            // receives them in this order.
            BoleroPopupAction[] actions = new BoleroPopupAction[] {dismissAction, new BoleroPopupAction(a4, affirmative, (Function0) rememberedValue2)};

            BoleroPopupContentKt.popupContent(a, a2, null, CollectionsKt.listOf(actions), composerImpl, 0, 4);
            return Unit.INSTANCE;
        }
        ((Composer) composer).skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
