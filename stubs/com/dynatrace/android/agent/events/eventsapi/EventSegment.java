// Stand-in for the Dynatrace agent (not served by any registry): a business event segment, as the app's DynatraceProvider calls it.
// Plain stand-in: what the app reports is kept in memory (Dynatrace.bizEvents, Dynatrace.identifiedUser), nothing is sent.
package com.dynatrace.android.agent.events.eventsapi;

import com.dynatrace.android.agent.CustomSegment;
import com.dynatrace.android.agent.data.Session;

public class EventSegment extends CustomSegment {
    EventSegment(String name, String payload) {
        super(0, name, payload);
    }

    public static class Builder {
        private String name;
        private String payload;

        public Builder e(Session session) {
            return this;
        }

        public Builder d(Object serverConfiguration) {
            return this;
        }

        public Builder b(String name) {
            this.name = name;
            return this;
        }

        public Builder f(String payload) {
            this.payload = payload;
            return this;
        }

        public Builder c() {
            return this;
        }

        public CustomSegment a() {
            return new EventSegment(name, payload);
        }
    }
}
