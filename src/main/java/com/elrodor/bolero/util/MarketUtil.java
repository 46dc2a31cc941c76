/*
 * Provides one shared instance; the private constructor blocks any other.
 */
package com.elrodor.bolero.util;

public final class MarketUtil {
    public static final MarketUtil INSTANCE = new MarketUtil();

    private MarketUtil() {
    }
}
