/*
 * Wraps a Boolean callback as a Function1. Each invocation casts its argument to Boolean, forwards
 * it to onChange and returns Unit.
 */
package com.elrodor.bolero.ui.component.common.switch_;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BoleroSwitchChangeListener implements Function1 {
    public final int variant;
    public final Function1 onChange;

    public BoleroSwitchChangeListener(int variant, Function1 onChange) {
        this.variant = variant;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object o) {
        // Both branches cast and forward in the same way, so variant does not change the outcome.
        switch (variant) {
            case 0:
                {
                    // A non-Boolean argument fails here with ClassCastException before onChange
                    // runs.
                    Boolean value = (Boolean) o;
                    onChange.invoke(value);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Boolean value = (Boolean) o;
                    onChange.invoke(value);
                    return Unit.INSTANCE;
                }
        }
    }

}
