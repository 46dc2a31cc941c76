// Stand-in for the Dynatrace agent (not served by any registry): the device metrics, as the app's DynatraceProvider calls it.
// Plain stand-in: what the app reports is kept in memory (Dynatrace.bizEvents, Dynatrace.identifiedUser), nothing is sent.
package com.dynatrace.android.agent.metrics;

public class AndroidMetrics {
    public static AndroidMetrics a() {
        return new AndroidMetrics();
    }
}
