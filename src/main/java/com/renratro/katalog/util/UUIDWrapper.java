/*
 * Final class whose private constructor leaves static field a as its only instance.
 */
package com.renratro.katalog.util;

public final class UUIDWrapper {

    public static final UUIDWrapper a = new UUIDWrapper();

    private UUIDWrapper() {
    }
}
