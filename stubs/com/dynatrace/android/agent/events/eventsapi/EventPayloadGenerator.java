// Stand-in for the Dynatrace agent (not served by any registry): the payload of an event, as the app's DynatraceProvider calls it.
// Plain stand-in: what the app reports is kept in memory (Dynatrace.bizEvents, Dynatrace.identifiedUser), nothing is sent.
package com.dynatrace.android.agent.events.eventsapi;

import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

public class EventPayloadGenerator {
    public EventPayloadGenerator(CopyAttributeFilter filter) {
    }

    /** The event's data with the enrichment attributes on top, as JSON text. */
    public String a(JSONObject enrichedAttributes, JSONObject data) {
        try {
            JSONObject payload = new JSONObject(data.toString());
            Iterator<String> keys = enrichedAttributes.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                payload.put(key, enrichedAttributes.get(key));
            }
            return payload.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
