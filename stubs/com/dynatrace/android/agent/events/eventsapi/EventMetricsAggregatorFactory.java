// Stand-in for the Dynatrace agent (not served by any registry): the event metrics factory, as the app's DynatraceProvider calls it.
// Plain stand-in: what the app reports is kept in memory (Dynatrace.bizEvents, Dynatrace.identifiedUser), nothing is sent.
package com.dynatrace.android.agent.events.eventsapi;

import com.dynatrace.android.agent.data.Session;
import com.dynatrace.android.agent.metrics.AndroidMetrics;

public class EventMetricsAggregatorFactory {
    public static EventMetricsAggregatorFactory a() {
        return new EventMetricsAggregatorFactory();
    }

    public EventMetrics a(Session session, Object settings, AndroidMetrics metrics) {
        return new EventMetrics();
    }
}
