/*
 * Maps a switch's Boolean state to one of two floats that were fixed when the object was built.
 */
package com.elrodor.bolero.ui.component.common.switch_;

import kotlin.jvm.functions.Function1;

public final class BoleroSwitchFloatSelector implements Function1 {
    public final float selectedValue;
    public final float unselectedValue;

    public BoleroSwitchFloatSelector(float selectedValue, float unselectedValue) {
        this.selectedValue = selectedValue;
        this.unselectedValue = unselectedValue;
    }

    @Override
    public final Object invoke(Object o) {
        boolean value = (Boolean) o;
        float dimension = BoleroSwitchInternalKt.getThumbDiameter();
        // For example, with values 20f and 4f, true returns 20f and false returns 4f, boxed as
        // Float.
        return value ? selectedValue : unselectedValue;
    }

}
