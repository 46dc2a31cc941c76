/*
 * Provides one shared instance; the private constructor blocks any other.
 */
package com.elrodor.bolero.util;

public final class PermissionUtil {
    public static final PermissionUtil INSTANCE = new PermissionUtil();

    private PermissionUtil() {
    }
}
