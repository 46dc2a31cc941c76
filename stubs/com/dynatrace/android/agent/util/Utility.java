// Stand-in for the Dynatrace agent (not served by any registry): the agent's log utility, as the app's DynatraceProvider calls it.
// Plain stand-in: what the app reports is kept in memory (Dynatrace.bizEvents, Dynatrace.identifiedUser), nothing is sent.
package com.dynatrace.android.agent.util;

public final class Utility {
    public static final String a = "dtxUtility";

    private Utility() {
    }

    /** Debug log. */
    public static void h(String tag, String message) {
        System.out.println(tag + ": " + message);
    }

    /** Error log. */
    public static void j(String tag, String message) {
        System.err.println(tag + ": " + message);
    }
}
