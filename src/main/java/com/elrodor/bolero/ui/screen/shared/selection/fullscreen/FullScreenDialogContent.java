/*
 * Composable lambda that draws the header of a full-screen dialog. It builds a remembered
 * header-actions lambda from the visible state, the close-button flag, the key and the dismiss
 * callback, caches a dismiss action tied to the dialog, and hands the title, those actions and
 * that dismiss action to BoleroHeader. When Compose reports no change and skipping is allowed,
 * nothing is drawn.
 */
package com.elrodor.bolero.ui.screen.shared.selection.fullscreen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeFullScreenDialog;
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderKt;

import imagedialog.DialogDismissAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FullScreenDialogContent implements Function2 {
    public final BoleroComposeFullScreenDialog dialog;
    public final Object key;
    public final Function1 onDismiss;
    public final boolean showCloseButton;
    public final String title;
    public final MutableState visibleState;

    public FullScreenDialogContent(String str, BoleroComposeFullScreenDialog boleroComposeFullScreenDialog, MutableState mutableState, boolean z, Object obj, Function1 function1) {
        this.title = str;
        this.dialog = boleroComposeFullScreenDialog;
        this.visibleState = mutableState;
        this.showCloseButton = z;
        this.key = obj;
        this.onDismiss = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Composer composerImpl;
        // Same skip rule as other content lambdas: flags masked with 11 equal to 2 means unchanged
        // inputs.
        if ((((Number) obj2).intValue() & 11) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Object obj3 = this.key;
            Function1 function1 = this.onDismiss;
            MutableState mutableState = this.visibleState;
            boolean z = this.showCloseButton;
            // rememberComposableLambda keeps one lambda object at this fixed key across
            // recompositions, so the header sees a stable reference while its block uses the
            // current captured values.
            ComposableLambdaImpl headerActions = (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(1163174778, true, new FullScreenCheckboxGroupHeaderAction(mutableState, z, obj3, function1), composer, 54);
            Composer composerImpl2 = (Composer) composer;
            // The group must be closed by the endReplaceGroup call below before BoleroHeader is
            // called, otherwise the composer's group structure is unbalanced.
            composerImpl2.startReplaceGroup(1267816284);
            BoleroComposeFullScreenDialog boleroComposeFullScreenDialog = this.dialog;
            // changed stores the dialog in the slot table and returns true when it differs from
            // the previous composition; together with rememberedValue it decides whether the
            // cached action is reused.
            boolean changed = composerImpl2.changed(boleroComposeFullScreenDialog);
            Object remembered = composerImpl2.rememberedValue();
            if (!changed) {
                Composer.Companion.getClass();
            }
            // Recreate the dismiss action only when the dialog changed or nothing is remembered yet
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new DialogDismissAction(boleroComposeFullScreenDialog, 2);
                composerImpl2.updateRememberedValue(remembered);
            }
            // Holds the cached or newly created action; it stays the same object while the same
            // dialog is passed in.
            Function0 function0 = (Function0) remembered;
            composerImpl2.endReplaceGroup();
            // Only the title, the header actions and the cached dismiss action are supplied; every
            // other argument is null, false or zero.
            BoleroHeaderKt.BoleroHeader(null, false, false, false, false, this.title, null, null, null, 0.0f, 0, (kotlin.jvm.functions.Function3) headerActions, null, null, null, function0, composerImpl2, 0, 48, 30687);
        }
        return Unit.INSTANCE;
    }
}
