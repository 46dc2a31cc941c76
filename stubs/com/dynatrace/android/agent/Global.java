// Stand-in for the Dynatrace agent (not served by any registry): the agent's global flags, as the app's DynatraceProvider calls it.
// Plain stand-in: what the app reports is kept in memory (Dynatrace.bizEvents, Dynatrace.identifiedUser), nothing is sent.
package com.dynatrace.android.agent;

public final class Global {
    /** Debug logging of the agent. */
    public static boolean a = false;

    private Global() {
    }
}
