// Stand-in for the Dynatrace agent's instrumentation callback (the agent is not served by any registry).
// Plain stand-in: remembers the application it was started for, nothing more.
package com.dynatrace.android.callback;

import android.app.Application;

public final class Callback {
    /** The application whose onCreate reached the agent, or null before that. */
    public static volatile Application application;

    private Callback() {
    }

    /** Called first in Application.onCreate. */
    public static void c(Application app) {
        application = app;
    }
}
