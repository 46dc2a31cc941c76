// Stand-in for the Dynatrace agent's user action (the agent is not served by any registry).
// Keeps the events, values and errors reported on the action in memory.
package com.dynatrace.android.agent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DTXAction {
    public final String name;
    public final List<String> reports = Collections.synchronizedList(new ArrayList<>());
    public volatile boolean left;

    public DTXAction(String name) {
        this.name = name;
    }

    /** Reports an event on this action. */
    public void a(String eventName) {
        reports.add("event " + eventName);
    }

    /** The action's name. */
    public String b() {
        return name;
    }

    /** Reports a value on this action. */
    public void c(String key, String value) {
        reports.add("value " + key + "=" + value);
    }

    /** Reports an error on this action. */
    public void d(Throwable error) {
        reports.add("error " + error);
    }

    /** Leaves the action. */
    public void leaveAction() {
        left = true;
    }

    @Override
    public String toString() {
        return name;
    }
}
