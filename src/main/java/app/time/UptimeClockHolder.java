/*
 * Holds one shared uptime clock factory, created when the class loads and reused by every reader.
 */
package app.time;

import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

public abstract class UptimeClockHolder {

    public static final TimeModule_UptimeClockFactory uptimeClockFactory = new TimeModule_UptimeClockFactory();
}
