/*
 * Shared Function0 that only returns Unit. InboxRowClick passes it as the callback when it marks a
 * row read.
 */
package com.elrodor.bolero.ui.screen.main.communication.inbox;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpAction implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
