// Stand-in for the Dynatrace agent (not served by any registry): the payload encoding, as the app's DynatraceProvider calls it.
// Plain stand-in: what the app reports is kept in memory (Dynatrace.bizEvents, Dynatrace.identifiedUser), nothing is sent.
package com.dynatrace.android.agent.events.eventsapi;

public final class EventPayloadUtility {
    private EventPayloadUtility() {
    }

    /** The segment field of an encoded payload. */
    public static String b(String encodedPayload) {
        return "pl=" + encodedPayload;
    }
}
