// Stand-in for the Dynatrace agent (not served by any registry): the agent core, as the app's DynatraceProvider calls it.
// Plain stand-in: what the app reports is kept in memory (Dynatrace.bizEvents, Dynatrace.identifiedUser), nothing is sent.
package com.dynatrace.android.agent;

import com.dynatrace.android.agent.data.Session;

public final class Core {
    /** Log tag. */
    public static final String a = "dtxCore";
    /** The current server configuration. */
    public static final Core m = new Core();
    /** The event dispatcher. */
    public static final Core j = new Core();
    public final Object c = new Object();

    private Core() {
    }

    /** Wakes the event dispatcher. */
    public void b() {
    }

    /** Queues a segment for sending: the stand-in keeps it as a business event. */
    public static void f(CustomSegment segment, int type) {
        Dynatrace.bizEvents.add(segment.name + " " + segment.payload);
    }

    /** Sends a user tag of the session (type 12 identifies the user). */
    public static void a(String userTag, int type, long time, Object parent, Session session, Object settings) {
        if (type == 12) {
            Dynatrace.identifiedUser = userTag;
        }
    }
}
