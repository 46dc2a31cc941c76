/*
 * Abstract subclass of BaseKeyframeAnimation whose only constructor passes its keyframe list
 * unchanged to the superclass.
 */
package animation.keyframe;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

import java.util.List;

public abstract class ListKeyframeAnimation extends BaseKeyframeAnimation {


    public ListKeyframeAnimation(List list) {
        super(list);
    }
}
