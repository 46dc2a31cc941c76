/*
 * Wraps one double in a Kotlin Function0 that returns it boxed as a Double on each invoke. The
 * variant field selects one of seven switch branches, yet every branch, default included, returns
 * Double.valueOf of the same stored value, so any int variant gives an equal result.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom;

import kotlin.jvm.functions.Function0;

public final class DoubleValueSupplier implements Function0 {
    public final int variant;
    public final double value;

    public DoubleValueSupplier(double d2, int i) {
        this.variant = i;
        this.value = d2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Double.valueOf(this.value);
            case 1:
                return Double.valueOf(this.value);
            case 2:
                return Double.valueOf(this.value);
            case 3:
                return Double.valueOf(this.value);
            case 4:
                return Double.valueOf(this.value);
            case 5:
                return Double.valueOf(this.value);
            default:
                return Double.valueOf(this.value);
        }
    }
}
