/*
 * Composable body of a popup dialog that shows a title, a message and two actions, all labelled
 * from string resources. The dismissive action runs a remembered DialogDismissAction built from
 * the dialog. The affirmative action hands the view model and the dialog to a HotspotActionLambda.
 * Change flags for the dialog parameter decide whether the whole body can be skipped and whether
 * the remembered dismiss action must be rebuilt.
 */
package com.elrodor.bolero.ui.screen.main.orders;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.ui.component.common.dialog.action.BoleroPopupAction;
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroPopupContentKt;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog;
import com.elrodor.bolero.ui.screen.main.hotspot.component.HotspotActionLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import app.ui.sheets.DialogDismissAction;

public final class OrdersDialogContent implements Function4 {
    public final OrderViewModel viewModel;

    public OrdersDialogContent(OrderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ColumnScope columnScope = (ColumnScope) obj;
        BoleroComposeDialog dialog = (BoleroComposeDialog) obj2;
        Composer composer = (Composer) obj3;
        // The int returned by SharedSteps.checkDialogReceivers is the change-flags word for the
        // rest of the method. The receiver and dialog are passed along with their parameter names.
        int i = com.esotericsoftware.kryo.serializers.SharedSteps.checkDialogReceivers((Number) obj4, columnScope, "$this$showDialog", dialog, "dialog");
        // Only when no bits under mask 112 are set yet does the composer decide them: 32 records a
        // changed dialog, 16 an unchanged one.
        if ((i & 112) == 0) {
            i |= ((Composer) composer).changed(dialog) ? 32 : 16;
        }
        Composer composerImpl2;
        // Skip when nothing changed and the composer allows skipping.
        if ((i & 721) == 144 && (composerImpl2 = (Composer) composer).getSkipping()) {
            composerImpl2.skipToGroupEnd();
        } else {
            // Reached whenever skipping is not possible. For example, a changed dialog sets 32
            // rather than 16, so the masked flags cannot equal 144 and the content is always
            // rebuilt.
            String title = StringResources_androidKt.stringResource(2131821972, composer, 0);
            String message = StringResources_androidKt.stringResource(2131821971, composer, 0);
            String dismissLabel = StringResources_androidKt.stringResource(2131821109, composer, 0);
            BoleroPopupAction.Type.Dismissive dismissive = BoleroPopupAction.Type.Dismissive.INSTANCE;
            Composer composerImpl = (Composer) composer;
            // This keyed replace group scopes the remembered dismiss action and is closed by
            // endReplaceGroup below, before the actions list is passed on.
            composerImpl.startReplaceGroup(954725630);
            // True only when the flag step above recorded 32, that is, when the composer reported
            // the dialog as changed.
            boolean dialogChanged = (i & 112) == 32;
            Object dismissAction = composerImpl.rememberedValue();
            // The remembered dismiss action is recreated when the dialog changed or nothing was stored yet.
            boolean recreate = dialogChanged;
            if (!recreate) {
                Composer.Companion.getClass();
                recreate = dismissAction == Composer.Companion.getEmpty();
            }
            if (recreate) {
                // The argument 4 is passed to DialogDismissAction as given. Storing the new
                // instance keeps the same action across recompositions while the dialog stays the
                // same.
                dismissAction = new DialogDismissAction(dialog, 4);
                composerImpl.updateRememberedValue(dismissAction);
            }
            BoleroPopupAction[] actions = new BoleroPopupAction[2];
            Function0 function = (Function0) dismissAction;
            composerImpl.endReplaceGroup();
            actions[0] = new BoleroPopupAction(dismissLabel, dismissive, function);
            // The affirmative action is not remembered and is built anew on every composition. It
            // passes 18 together with the view model and the dialog to HotspotActionLambda.
            actions[1] = new BoleroPopupAction(StringResources_androidKt.stringResource(2131821970, composerImpl, 0), BoleroPopupAction.Type.Affirmative.INSTANCE, new HotspotActionLambda(this.viewModel, 18, dialog));
            // Actions are listed in array order, dismissive first. The null and the trailing 0 and
            // 4 are passed to popupContent as given.
            BoleroPopupContentKt.popupContent(title, message, null, kotlin.collections.CollectionsKt.listOf(actions), composerImpl, 0, 4);
        }
        return Unit.INSTANCE;
    }
}
