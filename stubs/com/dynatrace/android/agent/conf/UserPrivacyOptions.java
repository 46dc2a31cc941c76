// Stand-in for the Dynatrace agent (not served by any registry): the user privacy options, as the app's DynatraceProvider calls it.
// Plain stand-in: what the app reports is kept in memory (Dynatrace.bizEvents, Dynatrace.identifiedUser), nothing is sent.
package com.dynatrace.android.agent.conf;

public class UserPrivacyOptions {
    public final DataCollectionLevel dataCollectionLevel;
    public final boolean crashReportingOptedIn;

    public UserPrivacyOptions(Builder builder) {
        this.dataCollectionLevel = builder.a;
        this.crashReportingOptedIn = builder.b;
    }

    public static class Builder {
        public DataCollectionLevel a = DataCollectionLevel.OFF;
        public boolean b;
    }
}
