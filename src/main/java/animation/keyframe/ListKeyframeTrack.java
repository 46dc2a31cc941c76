/*
 * Tracks which of several keyframes covers the current progress, keeping a cursor in
 * currentKeyframe. updateProgress moves the cursor only when progress leaves the cursor's range,
 * and findKeyframe picks the replacement. isCached remembers the last keyframe and progress pair,
 * so an exact repeat can be recognised. Start and end come from the first and last list entries.
 */
package animation.keyframe;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public final class ListKeyframeTrack implements KeyframeTrack {

    public Keyframe currentKeyframe;
    public final List keyframes;
    public Keyframe lastKeyframe = null;
    public float lastProgress = -1.0f;

    public ListKeyframeTrack(List keyframes) {
        this.keyframes = keyframes;
        // Runs while currentKeyframe is still null, so no candidate is skipped; an empty list
        // fails here with IndexOutOfBoundsException.
        currentKeyframe = findKeyframe(0);
    }

    @Override
    public float getEndProgress() {
        return ((Keyframe) this.keyframes.get(this.keyframes.size() - 1)).getEndProgress();
    }

    @Override
    public boolean isCached(float progress) {
        // Both the keyframe identity and the exact float must match the previous call; any
        // mismatch overwrites the stored pair and returns false.
        if (this.lastKeyframe == this.currentKeyframe && this.lastProgress == progress) {
            return true;
        }
        this.lastKeyframe = this.currentKeyframe;
        this.lastProgress = progress;
        return false;
    }

    @Override
    public float getStartProgress() {
        return ((Keyframe) this.keyframes.get(0)).getStartProgress();
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public Keyframe getCurrentKeyframe() {
        return currentKeyframe;
    }

    @Override
    public boolean updateProgress(float progress) {
        // Progress inside the half-open range [getStartProgress(), getEndProgress()) keeps the current keyframe, and the
        // result is then the negation of isStatic().
        if (progress >= currentKeyframe.getStartProgress() && progress < currentKeyframe.getEndProgress()) {
            return !currentKeyframe.isStatic();
        }
        currentKeyframe = findKeyframe(progress);
        return true;
    }

    public Keyframe findKeyframe(float progress) {
        Keyframe finalKeyframe = (Keyframe) keyframes.get(keyframes.size() - 1);
        if (progress >= finalKeyframe.getStartProgress()) {
            return finalKeyframe;
        }
        // the first keyframe is the fallback, so the search stops before it
        for (int i = keyframes.size() - 2; i >= 1; i--) {
            Keyframe candidate = (Keyframe) keyframes.get(i);
            // Skipping the cursor is harmless, because updateProgress only calls this when
            // progress lies outside the cursor's range. With starts 0, 0.25, 0.5 and 0.75,
            // progress 0.6 returns index 2, and progress 0.1 falls through to index 0.
            if (currentKeyframe != candidate && progress >= candidate.getStartProgress() && progress < candidate.getEndProgress()) {
                return candidate;
            }
        }
        return (Keyframe) keyframes.get(0);
    }
}
