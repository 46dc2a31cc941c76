/*
 * Exposes one shared, stateless instance; the private constructor prevents creating any other.
 */
package com.elrodor.bolero.data.util.format;

public final class PhoneFormatter {
    public static final PhoneFormatter INSTANCE = new PhoneFormatter();

    private PhoneFormatter() {
    }
}
