/*
 * Track for a one-keyframe list: the start, the end and the current keyframe all come from that
 * element, and progress only feeds the repeat check in isCached.
 */
package animation.keyframe;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public final class SingleKeyframeTrack implements KeyframeTrack {

    public final Keyframe keyframe;

    public float lastProgress = -1.0f;

    public SingleKeyframeTrack(List list) {
        // Only index 0 is kept; further elements are ignored, and an empty list throws
        // IndexOutOfBoundsException.
        this.keyframe = (Keyframe) list.get(0);
    }

    @Override
    public float getEndProgress() {
        return keyframe.getEndProgress();
    }

    @Override
    public boolean isCached(float progress) {
        // Floats are compared with ==, so only an identical progress counts as cached.
        if (this.lastProgress == progress) {
            return true;
        }
        this.lastProgress = progress;
        return false;
    }

    @Override
    public float getStartProgress() {
        return keyframe.getStartProgress();
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public Keyframe getCurrentKeyframe() {
        return keyframe;
    }

    @Override
    public boolean updateProgress(float progress) {
        // Progress never changes the keyframe, so the result depends on isStatic() alone.
        return !keyframe.isStatic();
    }
}
