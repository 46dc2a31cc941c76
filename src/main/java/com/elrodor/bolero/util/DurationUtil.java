/*
 * Provides one shared instance; the private constructor blocks any other.
 */
package com.elrodor.bolero.util;

public final class DurationUtil {
    public static final DurationUtil INSTANCE = new DurationUtil();

    private DurationUtil() {
    }
}
