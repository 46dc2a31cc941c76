/*
 * Wraps another Function0. Invoking it runs the wrapped callback, ignores that callback's result
 * and always returns Unit.
 */
package com.elrodor.bolero.ui.screen.main.communication.inbox.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackAction implements Function0 {
    public final Function0 callback;

    public CallbackAction(Function0 function0) {
        this.callback = function0;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
