/*
 * Always returns Boolean.TRUE from one shared instance, serving as a fixed predicate wherever a
 * Function0 is expected.
 */
package com.elrodor.bolero.ui.component.pattern;

import kotlin.jvm.functions.Function0;

public final class TrueProvider implements Function0 {
    public static final TrueProvider INSTANCE = new TrueProvider();

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Boolean.TRUE;
    }
}
