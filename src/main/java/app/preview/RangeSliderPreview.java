/*
 * Draws a range slider bound to a remembered selection inside a fixed bounds range. invoke
 * remembers a mutable selection starting at 25..75, remembers the bounds 0..100, turns the bounds
 * into percent labels, remembers a change handler bound to the selection, and passes all of it to
 * the shared range slider. The selection holder is shared by the value read and the handler.
 */
package app.preview;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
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
import kotlin.ranges.RangesKt;


public final class RangeSliderPreview implements Function2 {
    public static final RangeSliderPreview INSTANCE = new RangeSliderPreview();

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) changed).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer2;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        Composer composerImpl2 = (Composer) composer2;
        // The slot holds the empty sentinel only on the first composition, so the selection starts
        // at 25.0..75.0 once and then keeps whatever value is stored in it;
        // structuralEqualityPolicy treats an equal range as no change.
        composerImpl2.startReplaceGroup(1497881116);
        Object rememberedState = composerImpl2.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (rememberedState == empty) {
            rememberedState = SnapshotStateKt.mutableStateOf(RangesKt.rangeTo(25.0f, 75.0f), SnapshotStateKt.structuralEqualityPolicy());
            composerImpl2.updateRememberedValue(rememberedState);
        }
        MutableState mutableState = (MutableState) rememberedState;
        // The returned object is compared with the same empty sentinel as a remembered value, so
        // the 0..100 bounds are created and stored once and reused after that.
        Object rememberedRange = ComposeHelpersKt.endAndStartGroup(1497883084, composerImpl2, false);
        if (rememberedRange == empty) {
            rememberedRange = RangesKt.rangeTo(0.0f, 100.0f);
            composerImpl2.updateRememberedValue(rememberedRange);
        }
        ClosedFloatingPointRange range = (ClosedFloatingPointRange) rememberedRange;
        // This closes the group the bounds lookup runs in before the layout work below.
        composerImpl2.endReplaceGroup();
        Modifier modifier = Modifier.Companion;
        Dp.Companion companion = Dp.Companion;
        // fillMaxWidth with 1.0f takes the full width after the padding from ValueClassBridge is
        // applied.
        Modifier modifier2 = SizeKt.fillMaxWidth(ValueClassBridge.padding(modifier, 16, 0.0f), 1.0f);
        // The labels come from the bounds and not from the selection, so with 0.0..100.0 they read
        // "0%" and "100%" whatever the thumbs show; roundToInt would turn 99.6 into "100%".
        String startLabel = MathKt.roundToInt(((Number) range.getStart()).floatValue()) + "%";
        String endLabel = MathKt.roundToInt(((Number) range.getEndInclusive()).floatValue()) + "%";
        // Reading the selection during composition subscribes this pass to the holder, so a new
        // range stored in it makes the slider recompose with the new thumbs.
        ClosedFloatingPointRange value = (ClosedFloatingPointRange) mutableState.getValue();
        composerImpl2.startReplaceGroup(1497900009);
        Object rememberedHandler = composerImpl2.rememberedValue();
        // The handler is built only when the slot is empty; it is not keyed on the holder, as the
        // checkbox samples' handlers are, and the holder is itself remembered once above.
        if (rememberedHandler == empty) {
            rememberedHandler = new SliderValueHandler(mutableState, 5);
            composerImpl2.updateRememberedValue(rememberedHandler);
        }
        Function1 onValueChange = (Function1) rememberedHandler;
        composerImpl2.endReplaceGroup();
        // The bounds object passed here is the same one the labels were taken from, so labels and
        // slider limits agree; 100, ButtonClickAction(7) and the masks 114846720 and 32 are passed
        // as given.
        BoleroRangeSliderComponentKt.BoleroRangeSliderComponent(startLabel, endLabel, value, onValueChange, modifier2, false, range, 100, new ButtonClickAction(7), composerImpl2, 114846720, 32);
        return Unit.INSTANCE;
    }
}
