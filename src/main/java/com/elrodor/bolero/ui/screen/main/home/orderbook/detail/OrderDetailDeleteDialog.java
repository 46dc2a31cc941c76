/*
 * Renders the body of a popup with a dismissive and a destructive action, for a dialog host that
 * passes a column scope, the dialog, a composer and change flags. It reads three string resources,
 * remembers one dismiss callback per dialog, and hands the dialog and the captured view model to
 * OrderDetailActions for the destructive action. The view model is fixed at construction and is
 * used only by that destructive action.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail;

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

public final class OrderDetailDeleteDialog implements Function4 {
    public final OrderDetailViewModel $viewModel;

    public OrderDetailDeleteDialog(OrderDetailViewModel orderDetailViewModel) {
        this.$viewModel = orderDetailViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ColumnScope columnScope = (ColumnScope) obj;
        BoleroComposeDialog boleroComposeDialog = (BoleroComposeDialog) obj2;
        Composer composer = (Composer) obj3;
        // The incoming flags are merged with checks on the column scope and dialog receivers; bits
        // 0x70 carry the dialog's own change state.
        int changed = com.esotericsoftware.kryo.serializers.SharedSteps.checkDialogReceivers((Number) obj4, columnScope, "$this$showDialog", boleroComposeDialog, "dialog");
        if ((changed & 0x70) == 0) {
            // When those bits are still unknown, the dialog is compared with the composer's
            // previous value: 32 marks it changed, 16 unchanged.
            changed |= ((Composer) composer).changed(boleroComposeDialog) ? 32 : 16;
        }
        Composer composerImpl = (Composer) composer;
        // Skip recomposition when nothing relevant changed
        if ((changed & 0x2d1) == 144 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            String title = StringResources_androidKt.stringResource(2131821345, composer, 0);
            String body = StringResources_androidKt.stringResource(2131821976, composer, 0);
            String cancel = StringResources_androidKt.stringResource(2131821109, composer, 0);
            composerImpl.startReplaceGroup(-1563630648);
            // With changed = 32 this is true and a new DialogDismissAction is stored; with 16 the
            // remembered one is reused, so recompositions with the same dialog share one callback.
            boolean dialogChanged = (changed & 0x70) == 32;
            Object onDismiss = composerImpl.rememberedValue();
            if (dialogChanged || onDismiss == Composer.Companion.getEmpty()) {
                onDismiss = new DialogDismissAction(boleroComposeDialog, 2);
                composerImpl.updateRememberedValue(onDismiss);
            }
            composerImpl.endReplaceGroup();
            // The cancel action comes first and the destructive one second; the destructive label
            // is read through composerImpl, which is the same composer object.
            BoleroPopupContentKt.BoleroPopupContent(title, body, null, kotlin.collections.CollectionsKt.listOf(new BoleroPopupAction[]{new BoleroPopupAction(cancel, BoleroPopupAction.Type.Dismissive.INSTANCE, (Function0) onDismiss), new BoleroPopupAction(StringResources_androidKt.stringResource(2131821975, composerImpl, 0), new BoleroPopupAction.Type.Destructive(true), new OrderDetailActions(boleroComposeDialog, 0, this.$viewModel))}), composerImpl, 0, 4);
        }
        return Unit.INSTANCE;
    }
}
