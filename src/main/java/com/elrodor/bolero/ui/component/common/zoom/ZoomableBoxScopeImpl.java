/*
 * An immutable value holding a zoom scale and x/y offsets, with field-by-field equality, hashing
 * and a readable toString.
 */
package com.elrodor.bolero.ui.component.common.zoom;

public final class ZoomableBoxScopeImpl implements ZoomableBoxScope {
    public final float scale;
    public final float offsetX;
    public final float offsetY;

    public ZoomableBoxScopeImpl(float scale, float offsetX, float offsetY) {
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ZoomableBoxScopeImpl)) {
            return false;
        }
        ZoomableBoxScopeImpl zoomableBoxScopeImpl = (ZoomableBoxScopeImpl) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        return Float.compare(this.scale, zoomableBoxScopeImpl.scale) == 0 && Float.compare(this.offsetX, zoomableBoxScopeImpl.offsetX) == 0 && Float.compare(this.offsetY, zoomableBoxScopeImpl.offsetY) == 0;
    }

    public final int hashCode() {
        // Seeds the hash with 31 times scale's hash, combines offsetX through
        // CommonSteps.addFloatHash, then adds offsetY's hash.
        return Float.hashCode(this.offsetY) + androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.addFloatHash(this.offsetX, Float.hashCode(this.scale) * 31, 31);
    }

    public final String toString() {
        // Output looks like ZoomableBoxScopeImpl(scale=1.5, offsetX=10.0, offsetY=-4.0).
        StringBuilder sb = new StringBuilder("ZoomableBoxScopeImpl(scale=");
        sb.append(this.scale);
        sb.append(", offsetX=");
        sb.append(this.offsetX);
        sb.append(", offsetY=");
        sb.append(this.offsetY);
        sb.append(")");
        return sb.toString();
    }
}
