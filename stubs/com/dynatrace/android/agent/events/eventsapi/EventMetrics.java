// Stand-in for the Dynatrace agent (not served by any registry): the metrics attached to an event, as the app's DynatraceProvider calls it.
// Plain stand-in: what the app reports is kept in memory (Dynatrace.bizEvents, Dynatrace.identifiedUser), nothing is sent.
package com.dynatrace.android.agent.events.eventsapi;

public class EventMetrics {
}
