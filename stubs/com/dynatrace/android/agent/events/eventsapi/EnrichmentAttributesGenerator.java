// Stand-in for the Dynatrace agent (not served by any registry): the attributes added to an event, as the app's DynatraceProvider calls it.
// Plain stand-in: what the app reports is kept in memory (Dynatrace.bizEvents, Dynatrace.identifiedUser), nothing is sent.
package com.dynatrace.android.agent.events.eventsapi;

import org.json.JSONException;
import org.json.JSONObject;

public class EnrichmentAttributesGenerator {
    private long timestamp;

    public void c(long timestampNanos) {
        this.timestamp = timestampNanos;
    }

    public void b(EventMetrics metrics) {
    }

    /** The event's type and time. */
    public JSONObject a(String eventType, JSONObject data) {
        JSONObject attributes = new JSONObject();
        try {
            attributes.put("event.type", eventType);
            attributes.put("timestamp", timestamp);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return attributes;
    }
}
