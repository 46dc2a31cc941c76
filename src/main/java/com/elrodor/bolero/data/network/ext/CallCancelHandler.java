package com.elrodor.bolero.data.network.ext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import okhttp3.internal.connection.RealCall;

public final class CallCancelHandler implements Function1<Throwable, Unit> {

    public final Call call;

    public CallCancelHandler(RealCall call) {
        this.call = call;
    }

    /**
     * The throwable argument is ignored, and anything cancel() throws is swallowed, so invoke always
     * returns Unit.
     */
    @Override
    public final Unit invoke(Throwable throwable) {
        try {
            RealCall call = (RealCall) this.call;
            call.cancel();
        } catch (Throwable ex) {
            // Failures here are ignored
        }
        return Unit.INSTANCE;
    }
}
