// Stand-in for the Dynatrace agent's configuration builder (the agent is not served by any registry).
// Its flags keep the short names the app sets them by.
package com.dynatrace.android.agent.conf;

public class ConfigurationBuilder {
    public final String appId;
    public final String beaconUrl;
    public boolean d;
    public boolean i;
    public boolean j;

    public ConfigurationBuilder(String appId, String beaconUrl) {
        this.appId = appId;
        this.beaconUrl = beaconUrl;
    }

    public Configuration buildConfiguration() {
        return new Configuration(appId, beaconUrl, d, i, j);
    }
}
