/*
 * Holds the eleven colors a PIN pad draws with as one immutable value, with active and inactive
 * variants for the delete and confirm keys. Each color is a raw long: equals compares them
 * exactly, hashCode folds them in constructor order, and toString lists them with labels through
 * ValueClassBridge.colorToString. The companion has no factory methods, so callers build instances
 * through the constructor directly.
 */
package com.elrodor.bolero.ui.component.common.input;

import app.compose.ValueClassBridge;
import androidx.compose.ui.graphics.Color;
import androidx.privacysandbox.ads.adservices.java.internal.CommonSteps;

import app.compose.ComposeHelpersKt;

import kotlin.ULong;

public final class PinPadColors {
    /**
     * The shared companion has nothing but its constructors.
     */
    public static final Companion Companion = new Companion(0);
    /**
     * The color fields are packed longs; the delete fields and the confirm fields each pair an
     * icon tint with a background, each in an active and an inactive form.
     */
    public final long buttonBorderColor;
    public final long confirmBackgroundActiveColor;
    public final long confirmBackgroundInactiveColor;
    public final long confirmIconTintActiveColor;
    public final long confirmIconTintInactiveColor;
    public final long contentColor;
    public final long deleteBackgroundActiveColor;
    public final long deleteBackgroundInactiveColor;
    public final long deleteIconTintActiveColor;
    public final long deleteIconTintInactiveColor;
    public final long errorColor;

    /**
     * The int overload only delegates to the private constructor.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(int marker) {
            this();
        }
    }

    /**
     * Takes eleven positional longs in this order: error, content, button border, delete tint,
     * delete background, confirm tint, confirm background, each key color active then inactive.
     * Swapping two of them still compiles.
     */
    public PinPadColors(long errorColor, long contentColor, long buttonBorderColor, long deleteIconTintActiveColor, long deleteIconTintInactiveColor, long deleteBackgroundActiveColor, long deleteBackgroundInactiveColor, long confirmIconTintActiveColor, long confirmIconTintInactiveColor, long confirmBackgroundActiveColor, long confirmBackgroundInactiveColor) {
        this.errorColor = errorColor;
        this.contentColor = contentColor;
        this.buttonBorderColor = buttonBorderColor;
        this.deleteIconTintActiveColor = deleteIconTintActiveColor;
        this.deleteIconTintInactiveColor = deleteIconTintInactiveColor;
        this.deleteBackgroundActiveColor = deleteBackgroundActiveColor;
        this.deleteBackgroundInactiveColor = deleteBackgroundInactiveColor;
        this.confirmIconTintActiveColor = confirmIconTintActiveColor;
        this.confirmIconTintInactiveColor = confirmIconTintInactiveColor;
        this.confirmBackgroundActiveColor = confirmBackgroundActiveColor;
        this.confirmBackgroundInactiveColor = confirmBackgroundInactiveColor;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same object is equal at once; null or any other type is unequal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PinPadColors)) {
            return false;
        }
        PinPadColors pinPadColors = (PinPadColors) obj;
        // All eleven fields must be equal; for example, two pads that differ only in
        // confirmBackgroundInactiveColor are unequal.
        if ((this.errorColor == pinPadColors.errorColor) && (this.contentColor == pinPadColors.contentColor) && (this.buttonBorderColor == pinPadColors.buttonBorderColor) && (this.deleteIconTintActiveColor == pinPadColors.deleteIconTintActiveColor) && (this.deleteIconTintInactiveColor == pinPadColors.deleteIconTintInactiveColor) && (this.deleteBackgroundActiveColor == pinPadColors.deleteBackgroundActiveColor) && (this.deleteBackgroundInactiveColor == pinPadColors.deleteBackgroundInactiveColor) && (this.confirmIconTintActiveColor == pinPadColors.confirmIconTintActiveColor) && (this.confirmIconTintInactiveColor == pinPadColors.confirmIconTintInactiveColor) && (this.confirmBackgroundActiveColor == pinPadColors.confirmBackgroundActiveColor) && (this.confirmBackgroundInactiveColor == pinPadColors.confirmBackgroundInactiveColor)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Color.Companion companion = Color.Companion;
        ULong.Companion companion2 = ULong.Companion;
        // Begins with Long.hashCode(errorColor) * 31 and adds each next field in constructor order
        // through CommonSteps.addLongHash with multiplier 31. It adds the hash of
        // confirmBackgroundInactiveColor last without a further multiply, so it uses exactly the
        // fields that equals checks.
        return Long.hashCode(this.confirmBackgroundInactiveColor) + CommonSteps.addLongHash(this.confirmBackgroundActiveColor, CommonSteps.addLongHash(this.confirmIconTintInactiveColor, CommonSteps.addLongHash(this.confirmIconTintActiveColor, CommonSteps.addLongHash(this.deleteBackgroundInactiveColor, CommonSteps.addLongHash(this.deleteBackgroundActiveColor, CommonSteps.addLongHash(this.deleteIconTintInactiveColor, CommonSteps.addLongHash(this.deleteIconTintActiveColor, CommonSteps.addLongHash(this.buttonBorderColor, CommonSteps.addLongHash(this.contentColor, Long.hashCode(this.errorColor) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Every color is converted to text before the builder starts, in constructor order.
        String errorColor = ValueClassBridge.colorToString(this.errorColor);
        String contentColor = ValueClassBridge.colorToString(this.contentColor);
        String buttonBorderColor = ValueClassBridge.colorToString(this.buttonBorderColor);
        String deleteIconTintActiveColor = ValueClassBridge.colorToString(this.deleteIconTintActiveColor);
        String deleteIconTintInactiveColor = ValueClassBridge.colorToString(this.deleteIconTintInactiveColor);
        String deleteBackgroundActiveColor = ValueClassBridge.colorToString(this.deleteBackgroundActiveColor);
        String deleteBackgroundInactiveColor = ValueClassBridge.colorToString(this.deleteBackgroundInactiveColor);
        String confirmIconTintActiveColor = ValueClassBridge.colorToString(this.confirmIconTintActiveColor);
        String confirmIconTintInactiveColor = ValueClassBridge.colorToString(this.confirmIconTintInactiveColor);
        String confirmBackgroundActiveColor = ValueClassBridge.colorToString(this.confirmBackgroundActiveColor);
        String confirmBackgroundInactiveColor = ValueClassBridge.colorToString(this.confirmBackgroundInactiveColor);
        // The builder opens with the class name and the first label; the result reads
        // PinPadColors(errorColor=..., contentColor=..., ..., confirmBackgroundInactiveColor=...).
        StringBuilder builder = new StringBuilder("PinPadColors(errorColor=");
        builder.append(errorColor);
        builder.append(", contentColor=");
        builder.append(contentColor);
        builder.append(", buttonBorderColor=");
        // Each call appends a value, the next label, that label's value and the label after it;
        // this one covers buttonBorderColor through the label for deleteIconTintInactiveColor.
        CommonSteps.appendFourStrings(builder, buttonBorderColor, ", deleteIconTintActiveColor=", deleteIconTintActiveColor, ", deleteIconTintInactiveColor=");
        CommonSteps.appendFourStrings(builder, deleteIconTintInactiveColor, ", deleteBackgroundActiveColor=", deleteBackgroundActiveColor, ", deleteBackgroundInactiveColor=");
        CommonSteps.appendFourStrings(builder, deleteBackgroundInactiveColor, ", confirmIconTintActiveColor=", confirmIconTintActiveColor, ", confirmIconTintInactiveColor=");
        CommonSteps.appendFourStrings(builder, confirmIconTintInactiveColor, ", confirmBackgroundActiveColor=", confirmBackgroundActiveColor, ", confirmBackgroundInactiveColor=");
        // Closes with the last value and a parenthesis and returns the result.
        return ComposeHelpersKt.appendTwoStrings(builder, confirmBackgroundInactiveColor, ")");
    }
}
