/*
 * Holds three padding strings made of the ideographic space U+3000, six, nine and twelve
 * characters long, plus a shared instance.
 */
package com.elrodor.bolero.ui.ext;

import kotlin.text.StringsKt;


public final class Placeholder {
    public static final Placeholder instance = new Placeholder();
    public static final String SHORT_PLACEHOLDER = StringsKt.repeat("\u3000", 6);
    public static final String MEDIUM_PLACEHOLDER = StringsKt.repeat("\u3000", 9);
    public static final String LONG_PLACEHOLDER = StringsKt.repeat("\u3000", 12);

    private Placeholder() {
    }
}
