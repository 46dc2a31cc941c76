// Stand-in for the Dynatrace agent (not served by any registry): the data collection level, as the app's DynatraceProvider calls it.
// Plain stand-in: what the app reports is kept in memory (Dynatrace.bizEvents, Dynatrace.identifiedUser), nothing is sent.
package com.dynatrace.android.agent.conf;

public enum DataCollectionLevel {
    OFF,
    PERFORMANCE,
    USER_BEHAVIOR
}
