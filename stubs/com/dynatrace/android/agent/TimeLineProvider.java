// Stand-in for the Dynatrace agent (not served by any registry): the time line provider, as the app's DynatraceProvider calls it.
// Plain stand-in: what the app reports is kept in memory (Dynatrace.bizEvents, Dynatrace.identifiedUser), nothing is sent.
package com.dynatrace.android.agent;

public class TimeLineProvider {
    /** The running time line; b is its offset in nanoseconds. */
    public static final TimeLineProvider e = new TimeLineProvider();
    public long b = 0L;
}
