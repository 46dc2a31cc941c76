/*
 * Content of an IPO order popup, run as the body of a dialog. It reads a title, a message and two
 * button labels from string resources and passes them to the popup content with two actions: a
 * dismissive one built from the dialog and an affirmative one that hands the dialog and the view
 * model to an action lambda. The dismiss action is cached in the composition, so recomposing with
 * the same dialog reuses it.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import app.ui.sheets.DialogDismissAction;

import com.elrodor.bolero.ui.component.common.dialog.action.BoleroPopupAction;
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroPopupContentKt;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog;
import com.elrodor.bolero.ui.screen.main.hotspot.component.HotspotActionLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class IpoOrderDialog implements Function4 {
    public final IpoOrderViewModel viewModel;

    public IpoOrderDialog(IpoOrderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object scopeArg, Object dialogArg, Object composerArg, Object changedArg) {
        ColumnScope scope = (ColumnScope) scopeArg;
        BoleroComposeDialog dialog = (BoleroComposeDialog) dialogArg;
        Composer composer = (Composer) composerArg;
        int changed = com.esotericsoftware.kryo.serializers.SharedSteps.checkDialogReceivers((Number) changedArg, scope, "$this$showDialog", dialog,
                "dialog");
        // When the caller gave no information about the dialog (bits 0x70 all clear), it is
        // compared here: 32 marks it changed and 16 unchanged.
        if ((changed & 0x70) == 0) {
            changed |= ((Composer) composer).changed(dialog) ? 32 : 16;
        }
        Composer impl;
        // Of the bits kept by 0x2d1, skipping is tried only when they equal 144, which needs the
        // 16 for an unchanged dialog; when the local comparison gives 32, bit 16 stays clear and
        // the body always runs.
        if ((changed & 0x2d1) == 144 && (impl = (Composer) composer).getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            String title = StringResources_androidKt.stringResource(2131821972, composer, 0);
            String message = StringResources_androidKt.stringResource(2131821971, composer, 0);
            String dismissText = StringResources_androidKt.stringResource(2131821109, composer, 0);
            BoleroPopupAction.Type.Dismissive dismissive = BoleroPopupAction.Type.Dismissive.INSTANCE;
            Composer composerImpl = (Composer) composer;
            composerImpl.startReplaceGroup(1839853519);
            // dialogChanged is 1 only when the dialog slot equals 32, the value that marks a
            // changed dialog.
            int dialogChanged = (changed & 0x70) == 32 ? 1 : 0;
            Object remembered = composerImpl.rememberedValue();
            // Reuses the remembered dismiss action unless the dialog changed.
            cache: {
                if (dialogChanged == 0) {
                    // The empty sentinel means nothing has been remembered yet, so the action is
                    // also built then, even when the dialog is unchanged.
                    if (remembered != Composer.Companion.getEmpty()) {
                        break cache;
                    }
                }
                remembered = new DialogDismissAction(dialog, 3);
                composerImpl.updateRememberedValue(remembered);
            }
            BoleroPopupAction[] actions = new BoleroPopupAction[2];
            Function0 onDismiss = (Function0) remembered;
            // The replace group brackets only the remembered-value lookup, so it is closed before
            // the actions are built; start and end calls must stay paired.
            composerImpl.endReplaceGroup();
            // The dismissive action goes in slot 0 and the affirmative one in slot 1, and listOf
            // keeps that order.
            actions[0] = new BoleroPopupAction(dismissText, dismissive, onDismiss);
            // The affirmative action is not cached, so a new lambda holding the dialog and the
            // view model is created on every recomposition.
            actions[1] = new BoleroPopupAction(StringResources_androidKt.stringResource(2131821970, composerImpl, 0),
                    BoleroPopupAction.Type.Affirmative.INSTANCE, new HotspotActionLambda(dialog, 10, viewModel));
            // The null third argument and the trailing 4 (bit 2 set) leave that argument at its
            // default.
            BoleroPopupContentKt.popupContent(title, message, null, kotlin.collections.CollectionsKt.listOf(actions), composerImpl,
                    0, 4);
        }
        return Unit.INSTANCE;
    }
}
