// Stand-in for the Dynatrace agent (not served by any registry): a segment the agent sends, as the app's DynatraceProvider calls it.
// Plain stand-in: what the app reports is kept in memory (Dynatrace.bizEvents, Dynatrace.identifiedUser), nothing is sent.
package com.dynatrace.android.agent;

public class CustomSegment {
    /** The segment's event type code. */
    public final int l;
    public final String name;
    public final String payload;

    public CustomSegment(int type, String name, String payload) {
        this.l = type;
        this.name = name;
        this.payload = payload;
    }
}
