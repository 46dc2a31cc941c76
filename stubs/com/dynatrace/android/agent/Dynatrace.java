// Stand-in for the Dynatrace agent's Dynatrace entry point (the agent is not served by any registry).
// Plain stand-in: keeps what the app reports in memory, sends nothing. Members as the app calls them.
package com.dynatrace.android.agent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Dynatrace {
    /** Every error reported through reportError, as "name: detail", in order. */
    public static final List<String> reportedErrors = Collections.synchronizedList(new ArrayList<>());
    /** Every business event sent, as "type payload", in order. */
    public static final List<String> bizEvents = Collections.synchronizedList(new ArrayList<>());
    /** The user last identified. */
    public static volatile String identifiedUser;
    /** The privacy options last applied. */
    public static volatile com.dynatrace.android.agent.conf.UserPrivacyOptions privacyOptions;
    /** Every action entered, in order. */
    public static final List<DTXAction> actions = Collections.synchronizedList(new ArrayList<>());

    private Dynatrace() {
    }

    public static void reportError(String errorName, Throwable throwable) {
        reportedErrors.add(errorName + ": " + throwable);
    }

    public static void reportError(String errorName, int errorCode) {
        reportedErrors.add(errorName + ": " + errorCode);
    }

    /** Marks a request that timed out; the stand-in has nothing to flush. */
    public static void d() {
    }

    /** Whether the agent captures data; the stand-in always does. */
    public static boolean c() {
        return true;
    }

    public static DTXAction enterAction(String actionName) {
        DTXAction action = new DTXAction(actionName);
        actions.add(action);
        return action;
    }

    public static void applyUserPrivacyOptions(com.dynatrace.android.agent.conf.UserPrivacyOptions options) {
        privacyOptions = options;
    }

    /** The configuration the agent was started with, or null before startup. */
    public static volatile com.dynatrace.android.agent.conf.Configuration configuration;
    /** Every web request timing created, by request tag, in order. */
    public static final List<WebRequestTiming> webRequestTimings = Collections.synchronizedList(new ArrayList<>());
    /** How many visits the app ended. */
    public static volatile int endedVisits;

    public static void startup(android.content.Context context, com.dynatrace.android.agent.conf.Configuration config) {
        configuration = config;
    }

    public static void endVisit() {
        endedVisits++;
    }

    public static String getRequestTagHeader() {
        return "x-dynatrace";
    }

    public static WebRequestTiming getWebRequestTiming(String requestTag) {
        return new WebRequestTiming(requestTag);
    }
}
