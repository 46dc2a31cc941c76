/*
 * Holds one ring segment as an immutable pair: an amount and its color, kept as a raw long.
 * Equality, hashing and the text form are all based on these two values.
 */
package com.elrodor.bolero.ui.component.common.progress;

import app.compose.ValueClassBridge;

public final class ProgressBarValue {
    public final long color;
    public final float value;

    public ProgressBarValue(float value, long color) {
        this.value = value;
        this.color = color;
    }

    @Override
    public final boolean equals(Object other$iv) {
        if (this == other$iv) {
            return true;
        }
        if (!(other$iv instanceof ProgressBarValue)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which stays
        // consistent with Float.hashCode in hashCode.
        if (Float.compare(this.value, ((ProgressBarValue) other$iv).value) != 0) {
            return false;
        }
        return this.color == ((ProgressBarValue) other$iv).color;
    }

    @Override
    public final int hashCode() {
        return (Float.hashCode(this.value) * 31) + Long.hashCode(this.color);
    }

    @Override
    public final String toString() {
        return "ProgressBarValue(value=" + this.value + ", color=" + ValueClassBridge.colorToString(this.color) + ')';
    }
}
