// Stand-in for the Dynatrace agent (not served by any registry): the agent's session, as the app's DynatraceProvider calls it.
// Plain stand-in: what the app reports is kept in memory (Dynatrace.bizEvents, Dynatrace.identifiedUser), nothing is sent.
package com.dynatrace.android.agent.data;

import com.dynatrace.android.agent.EventType;

public class Session {
    /** The current session. */
    public static final Session l = new Session();
    /** The privacy rules of the session. */
    public final PrivacyRules i = new PrivacyRules();
    /** The identified user of the session. */
    public String e;

    /** The current session (the stand-in has one). */
    public static Session c(boolean create) {
        return l;
    }

    public static class PrivacyRules {
        /** Whether events of the type may be sent under the current privacy options. */
        public boolean a(EventType type) {
            return true;
        }
    }
}
