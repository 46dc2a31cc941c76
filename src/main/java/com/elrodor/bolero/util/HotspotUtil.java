/*
 * Provides one shared instance; the private constructor blocks any other.
 */
package com.elrodor.bolero.util;

public final class HotspotUtil {
    public static final HotspotUtil INSTANCE = new HotspotUtil();

    private HotspotUtil() {
    }
}
