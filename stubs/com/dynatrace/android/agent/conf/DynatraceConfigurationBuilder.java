// Stand-in for the Dynatrace agent's configuration builder for an app id and beacon URL (the agent is not
// served by any registry).
package com.dynatrace.android.agent.conf;

public class DynatraceConfigurationBuilder extends ConfigurationBuilder {
    public DynatraceConfigurationBuilder(String appId, String beaconUrl) {
        super(appId, beaconUrl);
    }
}
