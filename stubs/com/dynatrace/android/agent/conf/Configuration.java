// Stand-in for the Dynatrace agent's startup configuration (the agent is not served by any registry).
package com.dynatrace.android.agent.conf;

public final class Configuration {
    public final String appId;
    public final String beaconUrl;
    public final boolean d;
    public final boolean i;
    public final boolean j;

    Configuration(String appId, String beaconUrl, boolean d, boolean i, boolean j) {
        this.appId = appId;
        this.beaconUrl = beaconUrl;
        this.d = d;
        this.i = i;
        this.j = j;
    }
}
