/*
 * Layout modifier that reports an animated size for animated content while still measuring its
 * child at the incoming constraints. On each measure it builds two lambdas over the shared scope,
 * one of which also holds this modifier, and feeds them to sizeAnimation. The placement lambda
 * receives the scope, the placeable and the packed size chosen for this pass.
 */
package androidx.compose.animation;

import app.compose.ValueClassBridge;
import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.IntSizeKt;

// 实现容器大小动画的布局修饰符
public final class SizeModifier extends LayoutModifierWithPassThroughIntrinsics {

    public final AnimatedContentTransitionScopeImpl scope;
    public final Transition.DeferredAnimation sizeAnimation;
    public final State sizeTransform;

    public SizeModifier(AnimatedContentTransitionScopeImpl animatedContentTransitionScopeImpl, Transition.DeferredAnimation deferredAnimation, MutableState state) {
        super();
        this.scope = animatedContentTransitionScopeImpl;
        this.sizeAnimation = deferredAnimation;
        this.sizeTransform = state;
    }

    /**
     * The child is always measured with the incoming constraints. When isLookingAhead() is true the reported
     * size is the child's own. Otherwise it is the current value of the deferred size animation.
     */
    @Override
    public final MeasureResult measure(MeasureScope measureScope, Measurable measurable,
        long j) {
        Placeable placeable = measurable.measure(j);
        AnimatedContentTransitionScopeImpl scopeImpl = this.scope;
        AnimatedContentTransitionScopeImpl$SizeModifier$measure$size$1 function1 = new AnimatedContentTransitionScopeImpl$SizeModifier$measure$size$1(scopeImpl, this);
        AnimatedContentTransitionScopeImpl$SizeModifier$measure$size$2 function12 = new AnimatedContentTransitionScopeImpl$SizeModifier$measure$size$2(scopeImpl);
        // animate() runs on every measure, including lookahead, so the animation data exists even
        // when the lookahead branch below ignores its value.
        Transition.DeferredAnimation.DeferredAnimationData deferredAnimationData = this.sizeAnimation.animate(function1, function12);
        // Both branches yield a packed long with width in the high 32 bits and height in the low
        // 32 bits. ValueClassBridge.intSizePacked converts the animation's current value into that
        // form, and the next line splits it back apart.
        long packedValue = measureScope.isLookingAhead() ? IntSizeKt.IntSize(placeable.getWidth(), placeable.getHeight()) : ValueClassBridge.intSizePacked(deferredAnimationData.getValue());
        return MeasureScope.layout$default(measureScope, (int) (packedValue >> 32), (int) (packedValue & 4294967295L), null,
            new AnimatedContentTransitionScopeImpl$SizeModifier$measure$1(scopeImpl, placeable, packedValue), 4, null);
    }
}
