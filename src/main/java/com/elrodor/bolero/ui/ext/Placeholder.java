package com.elrodor.bolero.ui.ext;

import kotlin.text.h_2;

/**
 * Holds three fixed-length placeholder strings. Only the lengths differ: 6, 9 and 12.
 */
public final class Placeholder {
    /**
     * A single shared instance; the private constructor blocks any other.
     */
    public static final Placeholder instance = new Placeholder();
    public static final String SHORT_PLACEHOLDER = h_2.O(6, "\u3000");
    public static final String MEDIUM_PLACEHOLDER = h_2.O(9, "\u3000");
    public static final String LONG_PLACEHOLDER = h_2.O(12, "\u3000");

    private Placeholder() {
    }
}
