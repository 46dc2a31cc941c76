package com.elrodor.bolero.ui.theme;

import androidx.compose.ui.unit.Dp;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

/**
 * Fixed dp sizes shared through the theme. Value equality allows instances to be compared.
 */
public final class BoleroDimensions {
    public final float buttonMaxWidth;
    public final float buttonMinWidth;
    public final float contentPaddingWithFab;

    public BoleroDimensions() {
        Dp.Companion companion = Dp.q0;
        // Values are in dp. buttonMinWidth 120 stays below buttonMaxWidth 288.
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
        return Dp.a(this.contentPaddingWithFab, boleroDimensions.contentPaddingWithFab) && Dp.a(this.buttonMinWidth, boleroDimensions.buttonMinWidth) && Dp.a(this.buttonMaxWidth, boleroDimensions.buttonMaxWidth);
    }

    @Override
    public final int hashCode() {
        Dp.Companion companion = Dp.q0;
        // The hash mixes the fields in the same order as equals: contentPaddingWithFab, then
        // buttonMinWidth, then buttonMaxWidth.
        return Float.hashCode(this.buttonMaxWidth) + a_2.b(this.buttonMinWidth, Float.hashCode(this.contentPaddingWithFab) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BoleroDimensions(contentPaddingWithFab=");
        sb.append(Dp.b(this.contentPaddingWithFab));
        sb.append(", buttonMinWidth=");
        sb.append(Dp.b(this.buttonMinWidth));
        sb.append(", buttonMaxWidth=");
        sb.append(Dp.b(this.buttonMaxWidth));
        sb.append(")");
        return sb.toString();
    }
}
