/*
 * Holds the data-space bounds of a chart, the least and greatest x and y. drawMinMaxLabel
 * subtracts minX and minY from an entry before scaling, so the minimums act as the origin of the
 * drawn area.
 */
package com.elrodor.bolero.ui.component.common.charts.params;

public final class BoleroChartParams {
    public final float minX;
    public final float minY;
    public final float maxX;
    public final float maxY;

    public BoleroChartParams(float minX, float minY, float maxX, float maxY) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BoleroChartParams)) {
            return false;
        }
        BoleroChartParams params = (BoleroChartParams) o;
        // Float.compare rather than ==, so NaN equals NaN and 0.0 differs from -0.0, matching
        // Float.hashCode below.
        if (Float.compare(minX, params.minX) != 0) {
            return false;
        }
        if (Float.compare(minY, params.minY) != 0) {
            return false;
        }
        if (Float.compare(maxX, params.maxX) != 0) {
            return false;
        }
        return Float.compare(maxY, params.maxY) == 0;
    }

    @Override
    public final int hashCode() {
        // Multiplier-31 fold over the four bounds in declaration order.
        int result = Float.hashCode(minX) * 31;
        result = (result + Float.hashCode(minY)) * 31;
        result = (result + Float.hashCode(maxX)) * 31;
        return Float.hashCode(maxY) + result;
    }

    @Override
    public final String toString() {
        return "BoleroChartParams(minX=" + minX + ", minY=" + minY + ", maxX=" + maxX + ", maxY=" + maxY + ")";
    }
}
