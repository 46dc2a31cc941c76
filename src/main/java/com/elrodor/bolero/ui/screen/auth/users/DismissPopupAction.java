/*
 * A no-argument callback that dismisses the dialog given to its constructor and returns Unit;
 * RemoveUserDialogContent stores one in composition as the cancel button action.
 */
package com.elrodor.bolero.ui.screen.auth.users;

import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Closes the captured dialog.
 */
public final class DismissPopupAction implements Function0<Unit> {
    public final BoleroComposeDialog $dialog;

    public DismissPopupAction(BoleroComposeDialog boleroComposeDialog) {
        this.$dialog = boleroComposeDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        this.$dialog.dismiss();
        return Unit.INSTANCE;
    }
}
