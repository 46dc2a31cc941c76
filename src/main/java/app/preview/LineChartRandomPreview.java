package app.preview;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import com.elrodor.bolero.data.provider.BoleroResources;
import com.elrodor.bolero.data.provider.BoleroResourcesKt;
import com.elrodor.bolero.ui.component.common.charts.line.BoleroLineChartKt;
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.random.Random;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;

import kotlinx.collections.immutable.ExtensionsKt;
import ui.semantics.ResourceLabelMapper;

/**
 * Line chart preview fed by a new random walk each time the content runs, so the curve differs
 * between renders.
 */
public final class LineChartRandomPreview implements Function2 {
    public static final LineChartRandomPreview INSTANCE = new LineChartRandomPreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposerImpl composerImpl;
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 11) != 2 || !(composerImpl = (ComposerImpl) composer).G()) {
            BoleroResources resources = BoleroResourcesKt.rememberBoleroResources(composer);
            ArrayList arrayList = new ArrayList();
            float f = 500.0f;
            long currentTimeMillis = System.currentTimeMillis();
            // The range is inclusive, giving 301 points. At 60,000 ms apart they span 300 minutes,
            // starting from the current time.
            IntProgressionIterator iterator = new IntRange(0, 300, 1).iterator();
            // Random walk sample data, one point per minute
            while (iterator.r0) {
                int index = iterator.a();
                // The walk starts at 500 and is shifted each step by the value taken for the range
                // -100..100.
                f += (float) kotlin.ranges.a_2.O(Random.p0, new IntRange(-100, 100, 1));
                arrayList.add(new BoleroLineChartEntry(index * 60000.0f + currentTimeMillis, f, Unit.a));
            }
            // The points are passed as an immutable list. No tick list is given, unlike the
            // day-based line chart preview.
            BoleroLineChartKt.LineChart(SizeKt.f(SizeKt.e(Modifier.B0, 1.0f), 256), new PaddingValuesImpl(0, 0, 0, 0), ExtensionsKt.a(arrayList), null, new ResourceLabelMapper(resources, 2), 0, null, null, null, null, null, false, false, false, false, false, null, null, null, composer, 54, 0, 524264);
        } else {
            composerImpl.U();
        }
        return Unit.a;
    }
}
