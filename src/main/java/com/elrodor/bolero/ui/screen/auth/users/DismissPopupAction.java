package com.elrodor.bolero.ui.screen.auth.users;

import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Closes the captured dialog. Both dismiss flags are passed as false on every call.
 */
public final class DismissPopupAction implements Function0<Unit> {
    public final BoleroComposeDialog $dialog;

    public DismissPopupAction(BoleroComposeDialog boleroComposeDialog) {
        this.$dialog = boleroComposeDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        this.$dialog.dismiss(false, false);
        return Unit.INSTANCE;
    }
}
