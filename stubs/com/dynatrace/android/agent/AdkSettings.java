// Stand-in for the Dynatrace agent (not served by any registry): the agent's settings, as the app's DynatraceProvider calls it.
// Plain stand-in: what the app reports is kept in memory (Dynatrace.bizEvents, Dynatrace.identifiedUser), nothing is sent.
package com.dynatrace.android.agent;

public class AdkSettings {
    public static final AdkSettings m = new AdkSettings();
    /** Server configuration used for event metrics. */
    public final Object g = new Object();
    /** Configuration used when a user is identified. */
    public final Object c = new Object();
}
