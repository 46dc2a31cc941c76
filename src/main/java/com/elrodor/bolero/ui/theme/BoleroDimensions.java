/*
 * Immutable value holder for three theme sizes in dp, content padding with a floating action
 * button and minimum and maximum button width, with value equality, a matching hash and a readable
 * string. The constructor takes no arguments, so every instance holds 96, 120 and 288 and any two
 * instances compare equal.
 */
package com.elrodor.bolero.ui.theme;

import app.compose.ValueClassBridge;
import androidx.compose.ui.unit.Dp;
import androidx.privacysandbox.ads.adservices.java.internal.CommonSteps;

public final class BoleroDimensions {
    public final float buttonMaxWidth;
    public final float buttonMinWidth;
    public final float contentPaddingWithFab;

    public BoleroDimensions() {
        Dp.Companion companion = Dp.Companion;
        this.contentPaddingWithFab = 96;
        this.buttonMinWidth = 120;
        this.buttonMaxWidth = 288;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BoleroDimensions)) {
            return false;
        }
        BoleroDimensions boleroDimensions = (BoleroDimensions) obj;
        // Float.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, which keeps
        // equals consistent with the Float.hashCode values used in hashCode.
        return (Float.compare(this.contentPaddingWithFab, boleroDimensions.contentPaddingWithFab) == 0) && (Float.compare(this.buttonMinWidth, boleroDimensions.buttonMinWidth) == 0) && (Float.compare(this.buttonMaxWidth, boleroDimensions.buttonMaxWidth) == 0);
    }

    @Override
    public final int hashCode() {
        Dp.Companion companion = Dp.Companion;
        // Combines the fields in declaration order: the padding hash times 31 goes with
        // buttonMinWidth and 31 to the helper, then the hash of buttonMaxWidth is added.
        return Float.hashCode(this.buttonMaxWidth) + CommonSteps.addFloatHash(this.buttonMinWidth, Float.hashCode(this.contentPaddingWithFab) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BoleroDimensions(contentPaddingWithFab=");
        // dpToString prints each float as a dp value, so the result reads like the three fields
        // with their unit.
        sb.append(ValueClassBridge.dpToString(this.contentPaddingWithFab));
        sb.append(", buttonMinWidth=");
        sb.append(ValueClassBridge.dpToString(this.buttonMinWidth));
        sb.append(", buttonMaxWidth=");
        sb.append(ValueClassBridge.dpToString(this.buttonMaxWidth));
        sb.append(")");
        return sb.toString();
    }
}
