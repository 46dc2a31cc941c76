/*
 * Bundles the seventeen colors an input field draws with into one value object and provides two
 * theme-backed factories. defaultColors and alternateColors each read BoleroTheme's palette inside
 * their own replace group and return a fresh instance on every call. Colors are kept as raw longs,
 * so equals compares them bit for bit, hashCode folds them in constructor order and toString
 * formats each one through ValueClassBridge.colorToString. Adding or removing a color means
 * changing the constructor, both factories, equals, hashCode and toString together, in the same
 * order.
 */
package com.elrodor.bolero.ui.component.common.input;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;
import androidx.privacysandbox.ads.adservices.java.internal.CommonSteps;

import app.compose.ComposeHelpersKt;
import app.compose.ValueClassBridge;

import com.elrodor.bolero.ui.theme.BoleroTheme;

import kotlin.ULong;

/**
 * Immutable, because every field is final and set only by the constructor, so one instance can be
 * reused across compositions.
 */
public final class DalveZaFieldColors {
    /**
     * The shared companion carries no state, because both factories are static.
     */
    public static final Companion Companion = new Companion(0);
    /**
     * Each color field holds a packed long rather than a Color object, so two fields count as
     * equal only when their longs match exactly.
     */
    public final long colorError;
    public final long colorWarning;
    public final long cursorBrush;
    public final long dropDownIconColor;
    public final long footerDisabledTextColor;
    public final long footerTextColor;
    public final long hintTextColor;
    public final long inputDisabledTextColor;
    public final long inputFieldBackgroundColor;
    public final long inputFieldBorderColor;
    public final long inputFieldDisabledBackgroundColor;
    public final long inputFieldFocusedBorderColor;
    public final long inputLabelDisabledTextColor;
    public final long inputLabelTextColor;
    public final long inputTextColor;
    public final long trailingLabelDisabledTextColor;
    public final long trailingLabelTextColor;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Alternate palette: the focused border, trailing label, footer, input text, cursor and
         * drop-down icon all use content, the resting border uses background and the fill uses
         * surface, with disabledSurface when disabled.
         */
        public static DalveZaFieldColors alternateColors(Composer composer) {
            Composer composerImpl = (Composer) composer;
            // The group key is fixed and differs from the one in defaultColors, so the two
            // factories occupy separate groups.
            composerImpl.startReplaceGroup(-132799021);
            BoleroTheme.INSTANCE.getClass();
            // Remaining slots: the disabled trailing label and disabled input text take
            // disabledContent, the hint, disabled footer and disabled label take mutedContent, and
            // the label takes secondaryContent; getColors is read once per argument, all inside
            // this group.
            DalveZaFieldColors colors = new DalveZaFieldColors(BoleroTheme.getColors(composerImpl).warning, BoleroTheme.getColors(composerImpl).error, BoleroTheme.getColors(composerImpl).content, BoleroTheme.getColors(composerImpl).background, BoleroTheme.getColors(composerImpl).surface, BoleroTheme.getColors(composerImpl).disabledSurface, BoleroTheme.getColors(composerImpl).content, BoleroTheme.getColors(composerImpl).disabledContent, BoleroTheme.getColors(composerImpl).mutedContent, BoleroTheme.getColors(composerImpl).content, BoleroTheme.getColors(composerImpl).mutedContent, BoleroTheme.getColors(composerImpl).content, BoleroTheme.getColors(composerImpl).disabledContent, BoleroTheme.getColors(composerImpl).secondaryContent, BoleroTheme.getColors(composerImpl).mutedContent, BoleroTheme.getColors(composerImpl).content, BoleroTheme.getColors(composerImpl).content);
            composerImpl.endReplaceGroup();
            return colors;
        }

        /**
         * Default palette: accent for the focused border, cursor and drop-down icon, border and
         * background for the resting outline and fill, and disabledBackground for the disabled
         * fill.
         */
        public static DalveZaFieldColors defaultColors(Composer composer) {
            Composer composerImpl = (Composer) composer;
            composerImpl.startReplaceGroup(1322471311);
            BoleroTheme.INSTANCE.getClass();
            // Text slots: primaryText for the input text, secondaryText for the footer and label,
            // tertiaryText for the trailing label, and disabledText for the hint and every
            // disabled text slot. Each call builds a new object and nothing here caches it.
            DalveZaFieldColors colors = new DalveZaFieldColors(BoleroTheme.getColors(composerImpl).warning, BoleroTheme.getColors(composerImpl).error, BoleroTheme.getColors(composerImpl).accent, BoleroTheme.getColors(composerImpl).border, BoleroTheme.getColors(composerImpl).background, BoleroTheme.getColors(composerImpl).disabledBackground, BoleroTheme.getColors(composerImpl).tertiaryText, BoleroTheme.getColors(composerImpl).disabledText, BoleroTheme.getColors(composerImpl).disabledText, BoleroTheme.getColors(composerImpl).secondaryText, BoleroTheme.getColors(composerImpl).disabledText, BoleroTheme.getColors(composerImpl).primaryText, BoleroTheme.getColors(composerImpl).disabledText, BoleroTheme.getColors(composerImpl).secondaryText, BoleroTheme.getColors(composerImpl).disabledText, BoleroTheme.getColors(composerImpl).accent, BoleroTheme.getColors(composerImpl).accent);
            composerImpl.endReplaceGroup();
            return colors;
        }

        public Companion(int marker) {
            this();
        }
    }

    /**
     * All seventeen parameters are plain longs, so the compiler cannot catch two swapped colors.
     * This order, with warning before error, differs from the field declaration order, and both
     * factories and hashCode follow this constructor order.
     */
    public DalveZaFieldColors(long colorWarning, long colorError, long inputFieldFocusedBorderColor, long inputFieldBorderColor, long inputFieldBackgroundColor, long inputFieldDisabledBackgroundColor, long trailingLabelTextColor, long trailingLabelDisabledTextColor, long hintTextColor, long footerTextColor, long footerDisabledTextColor, long inputTextColor, long inputDisabledTextColor, long inputLabelTextColor, long inputLabelDisabledTextColor, long cursorBrush, long dropDownIconColor) {
        this.colorWarning = colorWarning;
        this.colorError = colorError;
        this.inputFieldFocusedBorderColor = inputFieldFocusedBorderColor;
        this.inputFieldBorderColor = inputFieldBorderColor;
        this.inputFieldBackgroundColor = inputFieldBackgroundColor;
        this.inputFieldDisabledBackgroundColor = inputFieldDisabledBackgroundColor;
        this.trailingLabelTextColor = trailingLabelTextColor;
        this.trailingLabelDisabledTextColor = trailingLabelDisabledTextColor;
        this.hintTextColor = hintTextColor;
        this.footerTextColor = footerTextColor;
        this.footerDisabledTextColor = footerDisabledTextColor;
        this.inputTextColor = inputTextColor;
        this.inputDisabledTextColor = inputDisabledTextColor;
        this.inputLabelTextColor = inputLabelTextColor;
        this.inputLabelDisabledTextColor = inputLabelDisabledTextColor;
        this.cursorBrush = cursorBrush;
        this.dropDownIconColor = dropDownIconColor;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity returns at once; null or any object that is not a DalveZaFieldColors is
        // unequal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DalveZaFieldColors)) {
            return false;
        }
        DalveZaFieldColors dalveZaFieldColors = (DalveZaFieldColors) obj;
        // Every one of the seventeen fields must match; a single differing long, such as a changed
        // cursorBrush, makes the objects unequal.
        if (this.colorWarning == dalveZaFieldColors.colorWarning && this.colorError == dalveZaFieldColors.colorError && this.inputFieldFocusedBorderColor == dalveZaFieldColors.inputFieldFocusedBorderColor && this.inputFieldBorderColor == dalveZaFieldColors.inputFieldBorderColor && this.inputFieldBackgroundColor == dalveZaFieldColors.inputFieldBackgroundColor && this.inputFieldDisabledBackgroundColor == dalveZaFieldColors.inputFieldDisabledBackgroundColor && this.trailingLabelTextColor == dalveZaFieldColors.trailingLabelTextColor && this.trailingLabelDisabledTextColor == dalveZaFieldColors.trailingLabelDisabledTextColor && this.hintTextColor == dalveZaFieldColors.hintTextColor && this.footerTextColor == dalveZaFieldColors.footerTextColor && this.footerDisabledTextColor == dalveZaFieldColors.footerDisabledTextColor && this.inputTextColor == dalveZaFieldColors.inputTextColor && this.inputDisabledTextColor == dalveZaFieldColors.inputDisabledTextColor && this.inputLabelTextColor == dalveZaFieldColors.inputLabelTextColor && this.inputLabelDisabledTextColor == dalveZaFieldColors.inputLabelDisabledTextColor && this.cursorBrush == dalveZaFieldColors.cursorBrush && this.dropDownIconColor == dalveZaFieldColors.dropDownIconColor) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Color.Companion companion = Color.Companion;
        ULong.Companion companion2 = ULong.Companion;
        // Starts from Long.hashCode(colorWarning) * 31, folds in each next field in constructor
        // order through CommonSteps.addLongHash with multiplier 31, and adds the hash of
        // dropDownIconColor last. The same fields feed equals, so equal objects give equal hashes.
        return Long.hashCode(this.dropDownIconColor) + CommonSteps.addLongHash(this.cursorBrush, CommonSteps.addLongHash(this.inputLabelDisabledTextColor, CommonSteps.addLongHash(this.inputLabelTextColor, CommonSteps.addLongHash(this.inputDisabledTextColor, CommonSteps.addLongHash(this.inputTextColor, CommonSteps.addLongHash(this.footerDisabledTextColor, CommonSteps.addLongHash(this.footerTextColor, CommonSteps.addLongHash(this.hintTextColor, CommonSteps.addLongHash(this.trailingLabelDisabledTextColor, CommonSteps.addLongHash(this.trailingLabelTextColor, CommonSteps.addLongHash(this.inputFieldDisabledBackgroundColor, CommonSteps.addLongHash(this.inputFieldBackgroundColor, CommonSteps.addLongHash(this.inputFieldBorderColor, CommonSteps.addLongHash(this.inputFieldFocusedBorderColor, CommonSteps.addLongHash(this.colorError, Long.hashCode(this.colorWarning) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Each color is turned into text first. The result reads
        // "DalveZaFieldColors(colorWarning=…, colorError=…, …, dropDownIconColor=…)".
        String colorWarning = ValueClassBridge.colorToString(this.colorWarning);
        String colorError = ValueClassBridge.colorToString(this.colorError);
        String inputFieldFocusedBorderColor = ValueClassBridge.colorToString(this.inputFieldFocusedBorderColor);
        String inputFieldBorderColor = ValueClassBridge.colorToString(this.inputFieldBorderColor);
        String inputFieldBackgroundColor = ValueClassBridge.colorToString(this.inputFieldBackgroundColor);
        String inputFieldDisabledBackgroundColor = ValueClassBridge.colorToString(this.inputFieldDisabledBackgroundColor);
        String trailingLabelTextColor = ValueClassBridge.colorToString(this.trailingLabelTextColor);
        String trailingLabelDisabledTextColor = ValueClassBridge.colorToString(this.trailingLabelDisabledTextColor);
        String hintTextColor = ValueClassBridge.colorToString(this.hintTextColor);
        String footerTextColor = ValueClassBridge.colorToString(this.footerTextColor);
        String footerDisabledTextColor = ValueClassBridge.colorToString(this.footerDisabledTextColor);
        String inputTextColor = ValueClassBridge.colorToString(this.inputTextColor);
        String inputDisabledTextColor = ValueClassBridge.colorToString(this.inputDisabledTextColor);
        String inputLabelTextColor = ValueClassBridge.colorToString(this.inputLabelTextColor);
        String inputLabelDisabledTextColor = ValueClassBridge.colorToString(this.inputLabelDisabledTextColor);
        String cursorBrush = ValueClassBridge.colorToString(this.cursorBrush);
        String dropDownIconColor = ValueClassBridge.colorToString(this.dropDownIconColor);
        // Each later appendFourStrings call adds a value, the next label, that label's value and
        // the following label, so labels and values must stay paired in constructor order.
        StringBuilder builder = new StringBuilder("DalveZaFieldColors(colorWarning=");
        builder.append(colorWarning);
        builder.append(", colorError=");
        builder.append(colorError);
        builder.append(", inputFieldFocusedBorderColor=");
        // For example, after the three plain appends the builder ends with ",
        // inputFieldFocusedBorderColor=", so this call supplies that value and carries on up to ",
        // inputFieldBackgroundColor=".
        CommonSteps.appendFourStrings(builder, inputFieldFocusedBorderColor, ", inputFieldBorderColor=", inputFieldBorderColor, ", inputFieldBackgroundColor=");
        CommonSteps.appendFourStrings(builder, inputFieldBackgroundColor, ", inputFieldDisabledBackgroundColor=", inputFieldDisabledBackgroundColor, ", trailingLabelTextColor=");
        CommonSteps.appendFourStrings(builder, trailingLabelTextColor, ", trailingLabelDisabledTextColor=", trailingLabelDisabledTextColor, ", hintTextColor=");
        CommonSteps.appendFourStrings(builder, hintTextColor, ", footerTextColor=", footerTextColor, ", footerDisabledTextColor=");
        CommonSteps.appendFourStrings(builder, footerDisabledTextColor, ", inputTextColor=", inputTextColor, ", inputDisabledTextColor=");
        CommonSteps.appendFourStrings(builder, inputDisabledTextColor, ", inputLabelTextColor=", inputLabelTextColor, ", inputLabelDisabledTextColor=");
        CommonSteps.appendFourStrings(builder, inputLabelDisabledTextColor, ", cursorBrush=", cursorBrush, ", dropDownIconColor=");
        // Appends the last value and the closing parenthesis, then returns the finished text.
        return ComposeHelpersKt.appendTwoStrings(builder, dropDownIconColor, ")");
    }
}
