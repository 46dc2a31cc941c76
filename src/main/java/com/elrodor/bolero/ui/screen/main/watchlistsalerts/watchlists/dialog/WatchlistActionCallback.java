/*
 * Adapts a one-argument callback into a no-argument function by storing the argument and the kind
 * of call to make.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.dialog;

import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WatchlistActionCallback implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final Object argument;

    public WatchlistActionCallback(int i2, Object obj, Function1 function1) {
        this.kind = i2;
        this.callback = function1;
        this.argument = obj;
    }

    @Override
    public final Object invoke() {
        // Kind 0 casts the argument to WatchlistRow first, so a non-row argument throws
        // ClassCastException at the call; every other kind forwards it unchanged.
        switch (this.kind) {
            case 0:
                this.callback.invoke((WatchlistRow) this.argument);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.argument);
                return Unit.INSTANCE;
        }
    }
}
