package com.elrodor.bolero.ui.screen.main.sqm;

import java.util.concurrent.TimeUnit;

public final class SqmConstants {

    public static final long timeoutMillis;

    public static final SqmConstants instance = new SqmConstants();

    static {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // The value is converted once at class load: 90 seconds gives a timeoutMillis of 90,000.
        timeoutMillis = timeUnit.toMillis(90L);
    }

    private SqmConstants() {
    }
}
