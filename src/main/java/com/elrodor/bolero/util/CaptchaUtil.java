/*
 * Provides one shared instance; the private constructor blocks any other.
 */
package com.elrodor.bolero.util;

public final class CaptchaUtil {
    public static final CaptchaUtil INSTANCE = new CaptchaUtil();

    private CaptchaUtil() {
    }
}
