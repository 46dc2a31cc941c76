/*
 * Immutable value holding a bar's x position with its index and subIndex, compared field by field.
 * equals uses Float.compare, so NaN equals NaN and 0.0f differs from -0.0f. This matches
 * Float.hashCode and keeps hashCode consistent with equals.
 */
package app.chart.bar;

import hashing.HashCodeHelper;

public final class BarOffset {

    public final float x;
    public final int index;
    public final int subIndex;

    public BarOffset(float x, int index, int subIndex) {
        this.x = x;
        this.index = index;
        this.subIndex = subIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BarOffset)) {
            return false;
        }
        BarOffset barOffset = (BarOffset) obj;
        if (Float.compare(this.x, barOffset.x) != 0) {
            return false;
        }
        if (this.index != barOffset.index) {
            return false;
        }
        return this.subIndex == barOffset.subIndex;
    }

    @Override
    public final int hashCode() {
        // Folds x (times 31) with index through HashCodeHelper.combine, then adds subIndex's hash
        // last.
        return Integer.hashCode(this.subIndex) + HashCodeHelper.combine(this.index, Float.hashCode(this.x) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BarOffset(x=");
        sb.append(this.x);
        sb.append(", index=");
        sb.append(this.index);
        sb.append(", subIndex=");
        // Appends subIndex and the closing parenthesis, giving for example BarOffset(x=12.5,
        // index=3, subIndex=1).
        return androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.appendIntAndString(sb, this.subIndex, ")");
    }
}
