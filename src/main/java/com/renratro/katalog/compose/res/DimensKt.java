/*
 * Holds two float constants, set to 16 and 10 in a static initializer.
 */
package com.renratro.katalog.compose.res;

import androidx.compose.ui.unit.Dp;

public abstract class DimensKt {
    public static final float a;
    public static final float b;

    static {
        Dp.Companion companion = Dp.Companion;
        a = 16;
        b = 10;
    }
}
