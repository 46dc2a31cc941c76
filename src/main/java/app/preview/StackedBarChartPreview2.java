/*
 * Draws a stacked bar chart with a long sample text and three segments through
 * BoleroStackedBarChartKt.stackedBarChart. The segments go into a fresh array on every invocation
 * that gets past the skip check, and that array is then wrapped in a list with listOf.
 */
package app.preview;

import app.compose.ValueClassBridge;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.ColorKt;

import com.elrodor.bolero.ui.component.common.stackedbarchart.BoleroStackedBarChartKt;
import com.elrodor.bolero.ui.component.common.stackedbarchart.StackedBarChartSegment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StackedBarChartPreview2 implements Function2 {
	public static final StackedBarChartPreview2 INSTANCE = new StackedBarChartPreview2();

	@Override
	public final Object invoke(Object composerObject, Object changedObject) {
		Composer composer = (Composer) composerObject;
		int changed = ((Number) changedObject).intValue();
		// Skip the group when nothing changed since the last composition
		if ((changed & 11) == 2) {
			Composer composerImpl = (Composer) composer;
			if (composerImpl.getSkipping()) {
				composerImpl.skipToGroupEnd();
				return Unit.INSTANCE;
			}
		}
		// The shares 0.55, 0.35 and 0.1 add up to 1.0. Only the middle segment carries a colour,
		// and the outer two pass null.
		StackedBarChartSegment[] segments = new StackedBarChartSegment[3];
		segments[0] = new StackedBarChartSegment(0.55f, null);
		// The ARGB long goes through ColorKt.Color and then ValueClassBridge.boxedColor before it
		// reaches the segment constructor.
		segments[1] = new StackedBarChartSegment(0.35f, ValueClassBridge.boxedColor(ColorKt.Color(0xFFFF0000L) /* Color.Red */));
		segments[2] = new StackedBarChartSegment(0.1f, null);
		// The first argument is null, and the segment list comes third, after the text.
		BoleroStackedBarChartKt.stackedBarChart(null, "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Donec non nisi at ligula gravida lobortis.", kotlin.collections.CollectionsKt.listOf(segments), composer, 48, 1);
		return Unit.INSTANCE;
	}
}
