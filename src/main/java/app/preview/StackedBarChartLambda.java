/*
 * Builds a three-segment list and passes it, with the label "Text", to stackedBarChart after the
 * usual skip check on the changed flags.
 */
package app.preview;

import app.compose.ValueClassBridge;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

import com.elrodor.bolero.ui.component.common.stackedbarchart.BoleroStackedBarChartKt;
import com.elrodor.bolero.ui.component.common.stackedbarchart.StackedBarChartSegment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StackedBarChartLambda implements Function2 {
    public static final StackedBarChartLambda INSTANCE = new StackedBarChartLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // Nothing here is remembered, so the array and its segments are rebuilt on each call that
        // is not skipped.
        StackedBarChartSegment[] stackedBarChartSegmentArr = new StackedBarChartSegment[3];
        // The fractions 0.2, 0.25 and 0.1 add up to 0.55, not 1. Only the middle segment carries a
        // colour (black, boxed through ValueClassBridge); the outer two pass null.
        stackedBarChartSegmentArr[0] = new StackedBarChartSegment(0.2f, null);
        stackedBarChartSegmentArr[1] = new StackedBarChartSegment(0.25f, ValueClassBridge.boxedColor(ValueClassBridge.getColorBlack()));
        stackedBarChartSegmentArr[2] = new StackedBarChartSegment(0.1f, null);
        // The first argument is null, and 48 and 1 are passed as the trailing ints.
        BoleroStackedBarChartKt.stackedBarChart(null, "Text", kotlin.collections.CollectionsKt.listOf(stackedBarChartSegmentArr), composer, 48, 1);
        return Unit.INSTANCE;
    }
}
