package app.preview;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Modifier;

import app.compose.ComposeHelpersKt;

import com.elrodor.bolero.ui.component.common.slider.BoleroSliderComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

/**
 * Preview of the slider. It keeps its own value and range so it can be dragged inside the preview.
 */
public final class SliderPreview implements Function2 {
    public static final SliderPreview INSTANCE = new SliderPreview();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // skipToGroupEnd() runs instead of the body only when the masked flags equal 2 and getSkipping() returns true.
        if ((intValue & 11) != 2 || !((Composer) composer).getSkipping()) {
            Composer impl = (Composer) composer;
            // remembered slider value and value range
            impl.startReplaceGroup(-1289509032);
            // A slot equal to empty is filled once through updateRememberedValue. Later passes reuse the stored
            // object, so the value starts at 25 and then keeps what the handler writes.
            Object stateValue = impl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (stateValue == empty) {
                stateValue = SnapshotStateKt.mutableStateOf(Float.valueOf(25.0f), SnapshotStateKt.structuralEqualityPolicy());
                impl.updateRememberedValue(stateValue);
            }
            MutableState state = (MutableState) stateValue;
            Object rangeValue = ComposeHelpersKt.endAndStartGroup(-1289507219, impl, false);
            if (rangeValue == empty) {
                rangeValue = RangesKt.rangeTo(0.0f, 100.0f);
                impl.updateRememberedValue(rangeValue);
            }
            ClosedFloatingPointRange range = (ClosedFloatingPointRange) rangeValue;
            impl.endReplaceGroup();
            Modifier modifier = SizeKt.fillMaxWidth(ValueClassBridge.padding(Modifier.Companion, 16, 0.0f), 1.0f);
            // The slot above is only ever filled with the 0..100 range.
            ClosedFloatingPointRange bounds = range;
            // Bounds 0 and 100 become the end labels, each passed through MathKt.roundToInt with "%"
            // appended.
            String str = MathKt.roundToInt(((Number) bounds.getStart()).floatValue()) + "%";
            String str2 = MathKt.roundToInt(((Number) bounds.getEndInclusive()).floatValue()) + "%";
            float floatValue = ((Number) state.getValue()).floatValue();
            // Each startReplaceGroup here is matched by one endReplaceGroup() before the slider call. Keep them paired
            // when adding slots.
            impl.startReplaceGroup(-1289490870);
            Object valueHandler = impl.rememberedValue();
            if (valueHandler == empty) {
                valueHandler = new SliderValueHandler(state, 6);
                impl.updateRememberedValue(valueHandler);
            }
            impl.endReplaceGroup();
            BoleroSliderComponentKt.BoleroSlider(str, str2, floatValue, (Function1) valueHandler, modifier, false, range, 100, new ButtonClickAction(8), impl, 114846720, 0);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
