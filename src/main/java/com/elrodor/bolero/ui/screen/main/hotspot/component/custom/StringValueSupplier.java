/*
 * Returns the stored String each time it is invoked as a Kotlin Function0; the variant 0 branch
 * and the default branch return the same value, so the variant has no effect on the result.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom;

import kotlin.jvm.functions.Function0;

public final class StringValueSupplier implements Function0 {
    public final int variant;
    public final String value;

    public StringValueSupplier(String str, int i) {
        this.variant = i;
        this.value = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.value;
            default:
                return this.value;
        }
    }
}
