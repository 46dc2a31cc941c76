/*
 * A supplier that returns the captured double, boxed, each time it is called. The variant is
 * stored and switched on, but every case, including the default, returns the same value. For
 * example, built with 2.5 and variant 7, invoke returns 2.5.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.dialog;

import kotlin.jvm.functions.Function0;

public final class DoubleValueSupplier implements Function0 {
    public final int variant;
    public final double $value;

    /**
     * The arguments come in the order value, then variant, which is the reverse of the order the
     * fields are assigned in.
     */
    public DoubleValueSupplier(double d, int i) {
        this.variant = i;
        this.$value = d;
    }

    @Override
    public final Object invoke() {
        // Double.valueOf boxes the value on every call, so callers get a Double object rather than
        // a primitive.
        switch (this.variant) {
            case 0:
                return Double.valueOf(this.$value);
            case 1:
                return Double.valueOf(this.$value);
            case 2:
                return Double.valueOf(this.$value);
            case 3:
                return Double.valueOf(this.$value);
            case 4:
                return Double.valueOf(this.$value);
            case 5:
                return Double.valueOf(this.$value);
            case 6:
                return Double.valueOf(this.$value);
            case 7:
                return Double.valueOf(this.$value);
            case 8:
                return Double.valueOf(this.$value);
            case 9:
                return Double.valueOf(this.$value);
            case 10:
                return Double.valueOf(this.$value);
            case 11:
                return Double.valueOf(this.$value);
            case 12:
                return Double.valueOf(this.$value);
            case 13:
                return Double.valueOf(this.$value);
            case 14:
                return Double.valueOf(this.$value);
            case 15:
                return Double.valueOf(this.$value);
            case 16:
                return Double.valueOf(this.$value);
            case 17:
                return Double.valueOf(this.$value);
            case 18:
                return Double.valueOf(this.$value);
            default:
                return Double.valueOf(this.$value);
        }
    }
}
