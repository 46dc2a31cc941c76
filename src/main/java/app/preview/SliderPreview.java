package app.preview;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Modifier;

import app.compose.ComposerGroups;
import app.ranges.FloatRange;

import com.elrodor.bolero.ui.component.common.slider.BoleroSliderComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import kotlin.ranges.ClosedFloatingPointRange;

/**
 * Preview of the slider. It keeps its own value and range so it can be dragged inside the preview.
 */
public final class SliderPreview implements Function2 {
    public static final SliderPreview INSTANCE = new SliderPreview();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // U() runs instead of the body only when the masked flags equal 2 and G() returns true.
        if ((intValue & 11) != 2 || !((ComposerImpl) composer).G()) {
            ComposerImpl impl = (ComposerImpl) composer;
            // remembered slider value and value range
            impl.a0(-1289509032);
            // A slot equal to empty is filled once through k0. Later passes reuse the stored
            // object, so the value starts at 25 and then keeps what the handler writes.
            Object stateValue = impl.P();
            Object empty = Composer.Companion.b;
            if (stateValue == empty) {
                stateValue = SnapshotStateKt.f(Float.valueOf(25.0f), androidx.compose.runtime.o_2.d);
                impl.k0(stateValue);
            }
            MutableState state = (MutableState) stateValue;
            Object rangeValue = ComposerGroups.nextGroupSlot(-1289507219, impl, false);
            if (rangeValue == empty) {
                rangeValue = new FloatRange(0.0f, 100.0f);
                impl.k0(rangeValue);
            }
            ClosedFloatingPointRange range = (ClosedFloatingPointRange) rangeValue;
            impl.s(false);
            Modifier modifier = SizeKt.e(PaddingKt.h(Modifier.B0, 16, 0.0f, 2), 1.0f);
            // This cast relies on the slot above only ever being filled with a FloatRange.
            FloatRange bounds = (FloatRange) range;
            // Bounds 0 and 100 become the end labels, each passed through MathKt.b with "%"
            // appended.
            String str = MathKt.b(bounds.start) + "%";
            String str2 = MathKt.b(bounds.endInclusive) + "%";
            float floatValue = ((Number) state.getValue()).floatValue();
            // Each a0 here is matched by one s(false) before the slider call. Keep them paired
            // when adding slots.
            impl.a0(-1289490870);
            Object valueHandler = impl.P();
            if (valueHandler == empty) {
                valueHandler = new SliderValueHandler(state, 6);
                impl.k0(valueHandler);
            }
            impl.s(false);
            BoleroSliderComponentKt.a(str, str2, floatValue, (Function1) valueHandler, modifier, false, range, 100, new ButtonClickAction(8), impl, 114846720);
        } else {
            ((ComposerImpl) composer).U();
        }
        return Unit.a;
    }
}
