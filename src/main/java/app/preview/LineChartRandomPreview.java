/*
 * Draws a line chart preview from a random walk that is generated anew each time the rendering
 * branch runs. A start value of 500 is moved by a random whole step for each point, and each point
 * is stored at its minute offset. The list is then frozen into an immutable list for the chart.
 * Resources are remembered first through the composer and handed to a label mapper.
 */
package app.preview;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.elrodor.bolero.data.provider.BoleroResources;
import com.elrodor.bolero.data.provider.BoleroResourcesKt;
import com.elrodor.bolero.ui.component.common.charts.line.BoleroLineChartCanvasKt;
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.random.Random;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import kotlinx.collections.immutable.ExtensionsKt;
import ui.semantics.ResourceLabelMapper;

public final class LineChartRandomPreview implements Function2 {
    public static final LineChartRandomPreview INSTANCE = new LineChartRandomPreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composerImpl;
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 11) != 2 || !(composerImpl = (Composer) composer).getSkipping()) {
            // Remembered before the loop, so this remember call sits at the same place in every
            // composition that takes this branch.
            BoleroResources resources = BoleroResourcesKt.rememberBoleroResources(composer, 0);
            ArrayList arrayList = new ArrayList();
            float f = 500.0f;
            // The range is inclusive, giving 301 points. At 60,000 ms apart they span 300 minutes,
            // as offsets from the first point: a Float holds epoch millis only to about 131,000 ms.
            IntIterator iterator = new IntRange(0, 300).iterator();
            // Random walk sample data, one point per minute
            while (iterator.hasNext()) {
                int index = iterator.nextInt();
                // Steps are drawn from -100 to 100 inclusive by an unseeded generator. The first
                // point already includes one step, so a first draw of 37 gives the point (0, 537).
                f += (float) kotlin.ranges.RangesKt.random(new IntRange(-100, 100), Random.Default);
                arrayList.add(new BoleroLineChartEntry(Unit.INSTANCE, index * 60000.0f, f));
            }
            BoleroLineChartCanvasKt.LineChart(ValueClassBridge.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 256), ValueClassBridge.paddingValues(0, 0, 0, 0), ExtensionsKt.toImmutableList(arrayList), null, (kotlin.jvm.functions.Function1) new ResourceLabelMapper(resources, 2), 0, null, null, null, null, null, false, false, false, false, false, null, null, composer, 54, 0, 524264);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
