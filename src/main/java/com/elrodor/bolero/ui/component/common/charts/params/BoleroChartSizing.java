/*
 * Holds the stroke widths, dot and selector sizes, paddings, label text sizes and bar geometry for
 * chart drawing. Only xIndicatorBottomPadding, barWidth and barSpacing can be chosen, each taken
 * from its argument unless its default bit in the mask is set; every other value is fixed by the
 * constructor. The no-argument constructor sets all three default bits. equals, hashCode and
 * toString cover all sixteen fields.
 */
package com.elrodor.bolero.ui.component.common.charts.params;

import app.compose.ValueClassBridge;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;

public final class BoleroChartSizing {
    /**
     * The float fields hold Dp values, as toString prints them through the dp formatter.
     */
    public final float stroke;
    public final float strokeSpacing;
    public final float activeDotSize;
    public final float activeDotStroke;
    public final float selectorSize;
    public final float selectorStroke;
    public final float selectorDotStroke;
    public final float indicatorLabelPadding;
    /**
     * Packed TextUnit value, here 12 sp; compared with == and printed as a text unit.
     */
    public final long indicatorLabelSize;
    public final float xIndicatorBottomPadding;
    /**
     * Same packed form and size as indicatorLabelSize.
     */
    public final long minMaxLabelSize;
    public final float minMaxLabelPadding;
    public final float minMaxLabelMargin;
    public final float barWidth;
    public final float barRadius;
    public final float barSpacing;

    /** The default sizes: no bottom padding under the x labels, bars 12 wide and 4 apart. */
    public BoleroChartSizing() {
        // 0x200 | 0x2000 | 0x8000 sets all three default bits, so each of the three fields takes
        // its default rather than the 0 passed.
        this(0, 0, 0, 0x200 | 0x2000 | 0x8000);
    }

    // defaultsMask bits 0x200, 0x2000 and 0x8000 select the defaults of xIndicatorBottomPadding, barWidth and barSpacing.
    public BoleroChartSizing(float xIndicatorBottomPadding, float barWidth, float barSpacing, int defaultsMask) {
        // Both label sizes are fixed at 12 sp and cannot be set from outside.
        long indicatorLabelSize = TextUnitKt.getSp(12);
        long minMaxLabelSize = TextUnitKt.getSp(12);
        // barWidth gets its default by overwriting the parameter before the fields are set, while
        // the other two choose inline; the outcome is the same. Example: mask 0x2000 alone gives
        // barWidth 12 but keeps the passed padding and spacing.
        if ((defaultsMask & 0x2000) != 0) {
            barWidth = 12;
        }
        // From here the values are constants, so two instances can differ only in the three
        // maskable fields.
        this.stroke = 1.2f;
        this.strokeSpacing = 4;
        this.activeDotSize = 3;
        this.activeDotStroke = 2;
        this.selectorSize = 6;
        this.selectorStroke = 1;
        this.selectorDotStroke = 2;
        this.indicatorLabelPadding = 12;
        this.indicatorLabelSize = indicatorLabelSize;
        // Default padding is 0; with bit 0x200 clear the argument is kept as given, with no range
        // check.
        this.xIndicatorBottomPadding = (defaultsMask & 0x200) != 0 ? 0 : xIndicatorBottomPadding;
        this.minMaxLabelSize = minMaxLabelSize;
        this.minMaxLabelPadding = 6;
        this.minMaxLabelMargin = 4;
        this.barWidth = barWidth;
        this.barRadius = 4;
        // With bit 0x8000 clear, passing 8 gives spacing 8; with it set, spacing is 4 whatever is
        // passed.
        this.barSpacing = (defaultsMask & 0x8000) != 0 ? 4 : barSpacing;
    }

    /**
     * Floats go through Float.compare, so NaN matches NaN and 0.0 differs from -0.0; the two
     * packed text sizes compare with ==.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BoleroChartSizing)) {
            return false;
        }
        BoleroChartSizing sizing = (BoleroChartSizing) o;
        if (!(Float.compare(stroke, sizing.stroke) == 0)) {
            return false;
        }
        if (!(Float.compare(strokeSpacing, sizing.strokeSpacing) == 0)) {
            return false;
        }
        if (!(Float.compare(activeDotSize, sizing.activeDotSize) == 0)) {
            return false;
        }
        if (!(Float.compare(activeDotStroke, sizing.activeDotStroke) == 0)) {
            return false;
        }
        if (!(Float.compare(selectorSize, sizing.selectorSize) == 0)) {
            return false;
        }
        if (!(Float.compare(selectorStroke, sizing.selectorStroke) == 0)) {
            return false;
        }
        if (!(Float.compare(selectorDotStroke, sizing.selectorDotStroke) == 0)) {
            return false;
        }
        if (!(Float.compare(indicatorLabelPadding, sizing.indicatorLabelPadding) == 0)) {
            return false;
        }
        if (!(indicatorLabelSize == sizing.indicatorLabelSize)) {
            return false;
        }
        if (!(Float.compare(xIndicatorBottomPadding, sizing.xIndicatorBottomPadding) == 0)) {
            return false;
        }
        if (!(minMaxLabelSize == sizing.minMaxLabelSize)) {
            return false;
        }
        if (!(Float.compare(minMaxLabelPadding, sizing.minMaxLabelPadding) == 0)) {
            return false;
        }
        if (!(Float.compare(minMaxLabelMargin, sizing.minMaxLabelMargin) == 0)) {
            return false;
        }
        if (!(Float.compare(barWidth, sizing.barWidth) == 0)) {
            return false;
        }
        if (!(Float.compare(barRadius, sizing.barRadius) == 0)) {
            return false;
        }
        if (!(Float.compare(barSpacing, sizing.barSpacing) == 0)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Multiplier-31 fold over all sixteen fields in declaration order, floats via
        // Float.hashCode and packed sizes via Long.hashCode, consistent with equals.
        int result = Float.hashCode(stroke) * 31;
        result = (result + Float.hashCode(strokeSpacing)) * 31;
        result = (result + Float.hashCode(activeDotSize)) * 31;
        result = (result + Float.hashCode(activeDotStroke)) * 31;
        result = (result + Float.hashCode(selectorSize)) * 31;
        result = (result + Float.hashCode(selectorStroke)) * 31;
        result = (result + Float.hashCode(selectorDotStroke)) * 31;
        result = (result + Float.hashCode(indicatorLabelPadding)) * 31;
        result = (result + Long.hashCode(indicatorLabelSize)) * 31;
        result = (result + Float.hashCode(xIndicatorBottomPadding)) * 31;
        result = (result + Long.hashCode(minMaxLabelSize)) * 31;
        result = (result + Float.hashCode(minMaxLabelPadding)) * 31;
        result = (result + Float.hashCode(minMaxLabelMargin)) * 31;
        result = (result + Float.hashCode(barWidth)) * 31;
        result = (result + Float.hashCode(barRadius)) * 31;
        return Float.hashCode(barSpacing) + result;
    }

    @Override
    public final String toString() {
        // Each value is first formatted in its unit's text form, dp for the floats and text-unit
        // form for the sizes, instead of as raw numbers.
        String strokeText = ValueClassBridge.dpToString(stroke);
        String strokeSpacingText = ValueClassBridge.dpToString(strokeSpacing);
        String activeDotSizeText = ValueClassBridge.dpToString(activeDotSize);
        String activeDotStrokeText = ValueClassBridge.dpToString(activeDotStroke);
        String selectorSizeText = ValueClassBridge.dpToString(selectorSize);
        String selectorStrokeText = ValueClassBridge.dpToString(selectorStroke);
        String selectorDotStrokeText = ValueClassBridge.dpToString(selectorDotStroke);
        String indicatorLabelPaddingText = ValueClassBridge.dpToString(indicatorLabelPadding);
        String indicatorLabelSizeText = ValueClassBridge.textUnitToString(indicatorLabelSize);
        String xIndicatorBottomPaddingText = ValueClassBridge.dpToString(xIndicatorBottomPadding);
        String minMaxLabelSizeText = ValueClassBridge.textUnitToString(minMaxLabelSize);
        String minMaxLabelPaddingText = ValueClassBridge.dpToString(minMaxLabelPadding);
        String minMaxLabelMarginText = ValueClassBridge.dpToString(minMaxLabelMargin);
        String barWidthText = ValueClassBridge.dpToString(barWidth);
        String barRadiusText = ValueClassBridge.dpToString(barRadius);
        String barSpacingText = ValueClassBridge.dpToString(barSpacing);
        StringBuilder builder = new StringBuilder("BoleroChartSizing(stroke=");
        builder.append(strokeText);
        builder.append(", strokeSpacing=");
        builder.append(strokeSpacingText);
        builder.append(", activeDotSize=");
        builder.append(activeDotSizeText).append(", activeDotStroke=").append(activeDotStrokeText).append(", selectorSize=");
        builder.append(selectorSizeText).append(", selectorStroke=").append(selectorStrokeText).append(", selectorDotStroke=");
        builder.append(selectorDotStrokeText).append(", indicatorLabelPadding=").append(indicatorLabelPaddingText).append(", indicatorLabelSize=");
        builder.append(indicatorLabelSizeText).append(", xIndicatorBottomPadding=").append(xIndicatorBottomPaddingText).append(", minMaxLabelSize=");
        builder.append(minMaxLabelSizeText).append(", minMaxLabelPadding=").append(minMaxLabelPaddingText).append(", minMaxLabelMargin=");
        builder.append(minMaxLabelMarginText).append(", barWidth=").append(barWidthText).append(", barRadius=");
        return builder.append(barRadiusText).append(", barSpacing=").append(barSpacingText).append(")").toString();
    }
}
