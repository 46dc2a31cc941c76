/*
 * Draws a full-size line chart of a random walk that runs forward one day per point from the
 * current time. The value starts at 10000 and moves by a random whole step at each point. The 121
 * points are frozen into one immutable list, which feeds both the chart and the tick helper, so
 * ticks and line come from the same points. Labels come from a mapper that wraps resources
 * remembered through the composer.
 */
package app.preview;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.elrodor.bolero.data.provider.BoleroResources;
import com.elrodor.bolero.data.provider.BoleroResourcesKt;
import com.elrodor.bolero.ui.component.common.charts.line.BoleroLineChartCanvasKt;
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry;
import com.elrodor.bolero.ui.helper.ChartHelper;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.random.Random;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.ImmutableList;
import ui.semantics.ResourceLabelMapper;

public final class LineChartTimePreview implements Function2 {
    public static final LineChartTimePreview INSTANCE = new LineChartTimePreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composerImpl;
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 11) != 2 || !(composerImpl = (Composer) composer).getSkipping()) {
            BoleroResources resources = BoleroResourcesKt.rememberBoleroResources(composer, 0);
            ArrayList arrayList = new ArrayList();
            float f = 10000.0f;
            // Read once before the loop, so every point is offset from the same moment.
            long currentTimeMillis = System.currentTimeMillis();
            IntIterator iterator = new IntRange(0, 120).iterator();
            // Random walk sample data, one point per day
            while (iterator.hasNext()) {
                int index = iterator.nextInt();
                // Steps run from -75 to 75 inclusive. After n points the value lies within 10000
                // plus or minus 75n, for example at most 10750 after ten points.
                f += (float) kotlin.ranges.RangesKt.random(new IntRange(-75, 75), Random.Default);
                // Index 5 lands at 5 × 86,400,000 ms, which is five days after the start time.
                arrayList.add(new BoleroLineChartEntry(Unit.INSTANCE, index * 86400000.0f + currentTimeMillis, f));
            }
            ImmutableList immutableEntries = ExtensionsKt.toImmutableList(arrayList);
            Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            Modifier.Companion.then(fillElement);
            ChartHelper.INSTANCE.getClass();
            BoleroLineChartCanvasKt.LineChart(fillElement, null, immutableEntries, ChartHelper.INSTANCE.lineChartTicks(10, immutableEntries), (kotlin.jvm.functions.Function1) new ResourceLabelMapper(resources, 3), 0, null, null, null, null, null, false, false, false, false, false, null, null, composer, 4102, 0, 524258);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
