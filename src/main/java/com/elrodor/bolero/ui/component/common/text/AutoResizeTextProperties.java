/*
 * Holds the minimum size and step size for auto-resizing text, each as a packed TextUnit long. The
 * constructor rejects a step that is not positive, and equality and hashing use the raw packed
 * values.
 */
package com.elrodor.bolero.ui.component.common.text;

import app.compose.ValueClassBridge;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;

public final class AutoResizeTextProperties {
    public final long minSize;
    public final long stepSize;

    public static final class Companion {
        private Companion() {
        }

        public Companion(int marker) {
            this();
        }
    }

    static {
        new Companion(0);
        TextUnitKt.getSp(1);
    }

    public AutoResizeTextProperties(long minSize, long stepSize) {
        this.minSize = minSize;
        this.stepSize = stepSize;
        // The negated comparison also rejects NaN, since NaN > 0 is false. Both fields are set
        // first so that the error message, built from toString, shows them.
        if (!(ValueClassBridge.textUnitValue(stepSize) > 0.0f)) {
            throw new IllegalArgumentException(("step should be greater than 0, " + this).toString());
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutoResizeTextProperties)) {
            return false;
        }
        AutoResizeTextProperties autoResizeTextProperties = (AutoResizeTextProperties) obj;
        // Comparing packed longs means the unit counts as well as the number, so 12.sp and 12.em
        // are not equal.
        return (this.minSize == autoResizeTextProperties.minSize) && (this.stepSize == autoResizeTextProperties.stepSize);
    }

    public final int hashCode() {
        TextUnit.Companion companion = TextUnit.Companion;
        // Same as 31 * hash(minSize) + hash(stepSize), so the hash is consistent with equals,
        // which compares the same two longs.
        return Long.hashCode(this.stepSize) + (Long.hashCode(this.minSize) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("AutoResizeTextProperties(min=");
        // ValueClassBridge.textUnitToString turns the packed long back into its readable size
        // text.
        sb.append(ValueClassBridge.textUnitToString(this.minSize));
        sb.append(", step=");
        sb.append(ValueClassBridge.textUnitToString(this.stepSize));
        sb.append(")");
        return sb.toString();
    }
}
