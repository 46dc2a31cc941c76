// Stand-in for the Dynatrace agent's web request timing (the agent is not served by any registry).
// Measures the request time and keeps the last report in memory.
package com.dynatrace.android.agent;

public class WebRequestTiming {
    public final String requestTag;
    /** Set once the timing has been reported; a reported timing reports nothing more. */
    public volatile boolean b;
    public volatile long startMs = -1;
    public volatile String lastReport;

    public WebRequestTiming(String requestTag) {
        this.requestTag = requestTag;
        Dynatrace.webRequestTimings.add(this);
    }

    /** Starts the timing. */
    public void startWebRequestTiming() {
        startMs = System.currentTimeMillis();
    }

    /** Stops the timing and reports the request's outcome. */
    public void b(int responseCode, String requestUrl, String responseMessage) {
        long took = startMs < 0 ? 0 : System.currentTimeMillis() - startMs;
        lastReport = responseCode + " " + requestUrl + " " + responseMessage + " " + took + "ms";
        b = true;
    }
}
