package com.elrodor.bolero.data.network.ext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import okhttp3.internal.connection.RealCall;

public final class CallCancelHandler implements Function1 {

    public final Call call;

    public CallCancelHandler(RealCall call) {
        this.call = call;
    }

    /**
     * The throwable argument is ignored, and anything d() throws is swallowed, so invoke always
     * returns Unit.
     */
    @Override
    public final Object invoke(Object throwable) {
        try {
            RealCall call = (RealCall) this.call;
            call.d();
        } catch (Throwable ex) {
            // Failures here are ignored
        }
        return Unit.INSTANCE;
    }
}
