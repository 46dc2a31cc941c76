package app.preview;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.compose.ComposeHelpersKt;

import com.elrodor.bolero.ui.component.common.slider.BoleroRangeSliderComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import kotlin.ranges.ClosedFloatingPointRange;

import ranges.FloatRange;

/**
 * Stateless singleton showing a range slider whose selection is kept across recompositions.
 */
public final class RangeSliderPreview implements Function2 {
    public static final RangeSliderPreview INSTANCE = new RangeSliderPreview();

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) changed).intValue() & 11) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer2;
            if (composerImpl.G()) {
                composerImpl.U();
                return Unit.a;
            }
        }
        ComposerImpl composerImpl2 = (ComposerImpl) composer2;
        composerImpl2.a0(1497881116);
        Object rememberedState = composerImpl2.P();
        Object empty = Composer.Companion.b;
        if (rememberedState == empty) {
            // Built only when P returned the empty marker, so 25..75 is the value on first
            // composition only; later moves live in mutableState. It lies inside the 0..100 range
            // below.
            rememberedState = SnapshotStateKt.f(new FloatRange(25.0f, 75.0f), androidx.compose.runtime.o_2.d);
            composerImpl2.k0(rememberedState);
        }
        MutableState mutableState = (MutableState) rememberedState;
        Object rememberedRange = ComposeHelpersKt.rememberWithFlag(1497883084, composerImpl2, false);
        if (rememberedRange == empty) {
            rememberedRange = new FloatRange(0.0f, 100.0f);
            composerImpl2.k0(rememberedRange);
        }
        FloatRange range = (FloatRange) rememberedRange;
        composerImpl2.s(false);
        Modifier modifier = Modifier.B0;
        Dp.Companion companion = Dp.q0;
        Modifier modifier2 = SizeKt.e(PaddingKt.h(modifier, 16, 0.0f, 2), 1.0f);
        // The labels come from range, not from the selected value, so they stay at the 0 and 100
        // bounds while the thumbs move.
        String startLabel = MathKt.b(range.start) + "%";
        String endLabel = MathKt.b(range.end) + "%";
        ClosedFloatingPointRange value = (ClosedFloatingPointRange) mutableState.getValue();
        composerImpl2.a0(1497900009);
        Object rememberedHandler = composerImpl2.P();
        if (rememberedHandler == empty) {
            // No change check is needed: mutableState is itself created only once above, so this
            // handler never points at a stale holder.
            rememberedHandler = new SliderValueHandler(mutableState, 5);
            composerImpl2.k0(rememberedHandler);
        }
        Function1 onValueChange = (Function1) rememberedHandler;
        composerImpl2.s(false);
        BoleroRangeSliderComponentKt.BoleroRangeSliderComponent(startLabel, endLabel, value, onValueChange, modifier2, false, range, 100, new ButtonClickAction(7), composerImpl2, 114846720, 32);
        return Unit.a;
    }
}
