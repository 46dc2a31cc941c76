package com.elrodor.bolero.ui.component.common.charts.params;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import com.elrodor.bolero.ui.theme.BoleroTheme;

/**
 * Ten colors for a chart; equality, hashing and text output all cover every field.
 */
public final class BoleroChartColors {
    public static final Companion Companion = new Companion(0);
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
         * The int argument is ignored.
         */
        public Companion(int marker) {
            this();
        }

        // Bit 0 of defaultsMask set: indicatorLabel falls back to the theme color.
        public static BoleroChartColors defaultColors(long indicatorLabel, Composer composer, int defaultsMask) {
            // The composer must be a ComposerImpl; any other implementation fails this cast.
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.a0(1155635374);
            if ((defaultsMask & 1) != 0) {
                indicatorLabel = BoleroTheme.getColors(composerImpl).label;
            }
            long background = BoleroTheme.getColors(composerImpl).background;
            long primary = BoleroTheme.getColors(composerImpl).primary;
            // secondary is the only color not read from the theme, so it stays the same in every
            // theme.
            long secondary = ColorKt.Color(4292523994L);
            long selectorDot = BoleroTheme.getColors(composerImpl).onBackground;
            // Several roles share one theme color: primary and selectorLine both use primary,
            // indicator and minMaxBackgroundColor both use surface, and selectorDot and barStripes
            // both use onBackground.
            long selectorLine = BoleroTheme.getColors(composerImpl).primary;
            long indicator = BoleroTheme.getColors(composerImpl).surface;
            long minMaxColor = BoleroTheme.getColors(composerImpl).onSurface;
            long minMaxBackgroundColor = BoleroTheme.getColors(composerImpl).surface;
            long barStripes = BoleroTheme.getColors(composerImpl).onBackground;
            // All ten arguments are long, so a swapped order still compiles; keep this order
            // matching the constructor.
            BoleroChartColors boleroChartColors = new BoleroChartColors(background, primary, secondary, selectorDot, selectorLine, indicator, indicatorLabel, minMaxColor, minMaxBackgroundColor, barStripes);
            composerImpl.s(false);
            return boleroChartColors;
        }
    }

    /**
     * Ten parameters of the same type; callers must pass them in exactly this order.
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
     * Compares every field; keep it in step with hashCode when a color is added or removed.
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
        if (!Color.c(background, colors.background)) {
            return false;
        }
        if (!Color.c(primary, colors.primary)) {
            return false;
        }
        if (!Color.c(secondary, colors.secondary)) {
            return false;
        }
        if (!Color.c(selectorDot, colors.selectorDot)) {
            return false;
        }
        if (!Color.c(selectorLine, colors.selectorLine)) {
            return false;
        }
        if (!Color.c(indicator, colors.indicator)) {
            return false;
        }
        if (!Color.c(indicatorLabel, colors.indicatorLabel)) {
            return false;
        }
        if (!Color.c(minMaxColor, colors.minMaxColor)) {
            return false;
        }
        if (!Color.c(minMaxBackgroundColor, colors.minMaxBackgroundColor)) {
            return false;
        }
        if (!Color.c(barStripes, colors.barStripes)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in declaration order with a multiplier of 31; barStripes is added
        // last without the multiply.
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
        String backgroundText = Color.i(background);
        String primaryText = Color.i(primary);
        String secondaryText = Color.i(secondary);
        String selectorDotText = Color.i(selectorDot);
        String selectorLineText = Color.i(selectorLine);
        String indicatorText = Color.i(indicator);
        String indicatorLabelText = Color.i(indicatorLabel);
        String minMaxColorText = Color.i(minMaxColor);
        String minMaxBackgroundColorText = Color.i(minMaxBackgroundColor);
        String barStripesText = Color.i(barStripes);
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
