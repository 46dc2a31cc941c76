/*
 * Bundles the ten colours a chart draws with and builds the themed default set. defaultColors
 * reads most colours from the current theme through the given composer, inside a replace group, so
 * the result follows the active theme; only the indicator label colour can be passed in. equals,
 * hashCode and toString cover all ten fields, so two sets with the same colours compare equal.
 */
package com.elrodor.bolero.ui.component.common.charts.params;

import app.compose.ValueClassBridge;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import com.elrodor.bolero.ui.theme.BoleroTheme;

public final class BoleroChartColors {
    public static final Companion Companion = new Companion(0);
    /**
     * Each colour is a Compose Color in its packed long form, so fields compare with == and print
     * through the colour formatter.
     */
    public final long background;
    public final long primary;
    public final long secondary;
    public final long selectorDot;
    public final long selectorLine;
    public final long indicator;
    public final long indicatorLabel;
    public final long minMaxColor;
    public final long minMaxBackgroundColor;
    public final long barStripes;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The int argument is not used; this constructor only delegates to the private one.
         */
        public Companion(int marker) {
            this();
        }

        // Bit 0 of defaultsMask set: indicatorLabel falls back to the theme color.
        public static BoleroChartColors defaultColors(long indicatorLabel, Composer composer, int defaultsMask) {
            Composer composerImpl = (Composer) composer;
            // Opens a group that endReplaceGroup closes just before the return; both calls must
            // stay paired on every path, or the composer's group structure is left unbalanced.
            composerImpl.startReplaceGroup(1155635374);
            if ((defaultsMask & 1) != 0) {
                // When the bit is set, the passed indicatorLabel value is discarded, so callers
                // may pass any value there.
                indicatorLabel = BoleroTheme.getColors(composerImpl).getLabel();
            }
            long background = BoleroTheme.getColors(composerImpl).getBackground();
            long primary = BoleroTheme.getColors(composerImpl).getPrimary();
            // The one fixed colour in the set: secondary does not follow the theme.
            long secondary = ColorKt.Color(4292523994L);
            long selectorDot = BoleroTheme.getColors(composerImpl).getOnBackground();
            // Several roles share a theme colour: selectorLine matches primary, indicator and
            // minMaxBackgroundColor use surface, and barStripes matches selectorDot.
            long selectorLine = BoleroTheme.getColors(composerImpl).getPrimary();
            long indicator = BoleroTheme.getColors(composerImpl).getSurface();
            long minMaxColor = BoleroTheme.getColors(composerImpl).getOnSurface();
            long minMaxBackgroundColor = BoleroTheme.getColors(composerImpl).getSurface();
            long barStripes = BoleroTheme.getColors(composerImpl).getOnBackground();
            // Every argument is a long, so the compiler will not catch a swapped pair; the order
            // must match the constructor's parameter order.
            BoleroChartColors boleroChartColors = new BoleroChartColors(background, primary, secondary, selectorDot, selectorLine, indicator, indicatorLabel, minMaxColor, minMaxBackgroundColor, barStripes);
            composerImpl.endReplaceGroup();
            return boleroChartColors;
        }
    }

    /**
     * Takes the colours in field order; no value is checked.
     */
    public BoleroChartColors(long background, long primary, long secondary, long selectorDot, long selectorLine, long indicator, long indicatorLabel, long minMaxColor, long minMaxBackgroundColor, long barStripes) {
        this.background = background;
        this.primary = primary;
        this.secondary = secondary;
        this.selectorDot = selectorDot;
        this.selectorLine = selectorLine;
        this.indicator = indicator;
        this.indicatorLabel = indicatorLabel;
        this.minMaxColor = minMaxColor;
        this.minMaxBackgroundColor = minMaxBackgroundColor;
        this.barStripes = barStripes;
    }

    /**
     * Compares the packed values field by field, returning false at the first difference.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BoleroChartColors)) {
            return false;
        }
        BoleroChartColors colors = (BoleroChartColors) o;
        if (!(background == colors.background)) {
            return false;
        }
        if (!(primary == colors.primary)) {
            return false;
        }
        if (!(secondary == colors.secondary)) {
            return false;
        }
        if (!(selectorDot == colors.selectorDot)) {
            return false;
        }
        if (!(selectorLine == colors.selectorLine)) {
            return false;
        }
        if (!(indicator == colors.indicator)) {
            return false;
        }
        if (!(indicatorLabel == colors.indicatorLabel)) {
            return false;
        }
        if (!(minMaxColor == colors.minMaxColor)) {
            return false;
        }
        if (!(minMaxBackgroundColor == colors.minMaxBackgroundColor)) {
            return false;
        }
        if (!(barStripes == colors.barStripes)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with the multiplier 31, the last added without a
        // final multiply; it uses every field that equals checks, keeping the two consistent.
        int result = Long.hashCode(background) * 31;
        result = (result + Long.hashCode(primary)) * 31;
        result = (result + Long.hashCode(secondary)) * 31;
        result = (result + Long.hashCode(selectorDot)) * 31;
        result = (result + Long.hashCode(selectorLine)) * 31;
        result = (result + Long.hashCode(indicator)) * 31;
        result = (result + Long.hashCode(indicatorLabel)) * 31;
        result = (result + Long.hashCode(minMaxColor)) * 31;
        result = (result + Long.hashCode(minMaxBackgroundColor)) * 31;
        return Long.hashCode(barStripes) + result;
    }

    @Override
    public final String toString() {
        // Each colour is turned into Color's own text form first rather than printed as a raw
        // long.
        String backgroundText = ValueClassBridge.colorToString(background);
        String primaryText = ValueClassBridge.colorToString(primary);
        String secondaryText = ValueClassBridge.colorToString(secondary);
        String selectorDotText = ValueClassBridge.colorToString(selectorDot);
        String selectorLineText = ValueClassBridge.colorToString(selectorLine);
        String indicatorText = ValueClassBridge.colorToString(indicator);
        String indicatorLabelText = ValueClassBridge.colorToString(indicatorLabel);
        String minMaxColorText = ValueClassBridge.colorToString(minMaxColor);
        String minMaxBackgroundColorText = ValueClassBridge.colorToString(minMaxBackgroundColor);
        String barStripesText = ValueClassBridge.colorToString(barStripes);
        StringBuilder builder = new StringBuilder("BoleroChartColors(background=");
        builder.append(backgroundText);
        builder.append(", primary=");
        builder.append(primaryText);
        builder.append(", secondary=");
        builder.append(secondaryText).append(", selectorDot=").append(selectorDotText).append(", selectorLine=");
        builder.append(selectorLineText).append(", indicator=").append(indicatorText).append(", indicatorLabel=");
        builder.append(indicatorLabelText).append(", minMaxColor=").append(minMaxColorText).append(", minMaxBackgroundColor=");
        return builder.append(minMaxBackgroundColorText).append(", barStripes=").append(barStripesText).append(")").toString();
    }
}
