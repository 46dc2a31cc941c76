/*
 * Casts a loosely typed blend mode and applies it to a paint.
 */
package compat;

import android.graphics.BlendMode;
import android.graphics.Paint;

public abstract class PaintCompat {

    public static void setBlendMode(Paint paint, Object blendMode) {
        paint.setBlendMode((BlendMode) blendMode);
    }

}
