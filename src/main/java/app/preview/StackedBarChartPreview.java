/*
 * Shows a stacked bar chart titled Text with three segments. Their fractions, 0.55, 0.35 and 0.1,
 * add up to one whole. Only the middle segment carries its own colour, boxed through a helper; the
 * other two pass null. The first argument is passed as null, and the change mask and default mask
 * follow the list.
 */
package app.preview;

import app.compose.ValueClassBridge;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.ColorKt;

import com.elrodor.bolero.ui.component.common.stackedbarchart.BoleroStackedBarChartKt;
import com.elrodor.bolero.ui.component.common.stackedbarchart.StackedBarChartSegment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StackedBarChartPreview implements Function2 {
    public static final StackedBarChartPreview INSTANCE = new StackedBarChartPreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composerImpl;
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 11) != 2 || !(composerImpl = (Composer) composer).getSkipping()) {
            List segments = kotlin.collections.CollectionsKt.listOf(new StackedBarChartSegment[]{new StackedBarChartSegment(0.55f, null), new StackedBarChartSegment(0.35f, ValueClassBridge.boxedColor(ColorKt.Color(0xFFFFFF00L) /* Color.Yellow */)), new StackedBarChartSegment(0.1f, null)});
            BoleroStackedBarChartKt.stackedBarChart(null, "Text", segments, composer, 48, 1);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
