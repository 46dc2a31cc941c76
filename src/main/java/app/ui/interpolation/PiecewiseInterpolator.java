/*
 * Treats values as evenly spaced samples over [0, 1] and linearly interpolates between the two
 * samples around the input. Inputs at or past either end clamp to exactly 0 or 1, not to the first
 * or last sample.
 */
package app.ui.interpolation;

import android.view.animation.Interpolator;

// Maps values in the range [0, 1] to another range using provided steps
public abstract class PiecewiseInterpolator implements Interpolator {

    public final float[] values;
    public final float step;

    public PiecewiseInterpolator(float[] values) {
        this.values = values;
        // Spacing between samples, so 5 values give 0.25. At least two values are needed for a
        // finite step.
        this.step = 1.0f / (((float) values.length) - 1.0f);
    }

    @Override
    public final float getInterpolation(float f) {
        if (f >= 1.0f) {
            return 1.0f;
        }
        if (f <= 0.0f) {
            return 0.0f;
        }
        float[] values = this.values;
        // Sample index at or below f, capped at length-2 so index+1 stays in bounds. With 5
        // values, f=0.6 gives (int) 2.4 = 2.
        int index = Math.min((int) ((values.length - 1) * f), values.length - 2);
        float f2 = this.step;
        float start = values[index];
        // (f - index*step)/step is the fraction within the segment. For f=0.6 that is
        // (0.6-0.5)/0.25 = 0.4 of the way between values[2] and values[3].
        return androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.lerp(values[index + 1], start, (f - index * f2) / f2, start);
    }
}
