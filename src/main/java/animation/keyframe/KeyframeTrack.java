/*
 * Contract for walking keyframes by progress: range bounds, the current keyframe, updates and a
 * repeat check.
 */
package animation.keyframe;

import com.airbnb.lottie.value.Keyframe;

public interface KeyframeTrack {

    float getEndProgress();

    boolean isCached(float progress);

    float getStartProgress();

    Keyframe getCurrentKeyframe();

    boolean updateProgress(float progress);

    boolean isEmpty();
}
