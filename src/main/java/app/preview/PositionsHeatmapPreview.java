package app.preview;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Modifier;

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse;
import com.elrodor.bolero.ui.component.common.heatmap.BoleroHeatmapComponentKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.random.Random;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;

import kotlinx.collections.immutable.ExtensionsKt;

/**
 * Heatmap preview built from a made-up positions response with random values, regenerated each
 * time the content runs.
 */
public final class PositionsHeatmapPreview implements Function2 {
    public static final PositionsHeatmapPreview INSTANCE = new PositionsHeatmapPreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ComposerImpl composerImpl;
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 11) != 2 || !(composerImpl = (ComposerImpl) composer).G()) {
            Random.Default random = Random.p0;
            // The range is inclusive, so there are 31 rows with ids "0" to "30". The list is
            // presized from the range.
            IntRange intRange = new IntRange(0, 30, 1);
            ArrayList arrayList = new ArrayList(kotlin.collections.g_2.P(intRange, 10));
            IntProgressionIterator iterator = intRange.iterator();
            while (iterator.r0) {
                int index = iterator.a();
                String indexText = String.valueOf(index);
                String secondIndexText = String.valueOf(index);
                String name = androidx.constraintlayout.compose.f_2.d(index, "Name ");
                androidx.compose.runtime.o_2 policy = androidx.compose.runtime.o_2.d;
                // Every row uses the same fixed codes and zero or null figures except the last two
                // fields. The first is a whole number from 0..100. The second is a value from
                // -200..200 divided by 100, e.g. -137 becomes -1.37.
                arrayList.add(new PortfolioPositionsResponse.Row(indexText, secondIndexText, null, name, "", String.valueOf(index), "XXX", "share", "EUR", SnapshotStateKt.f(null, policy), SnapshotStateKt.f(Double.valueOf(0.0d), policy), SnapshotStateKt.f(null, policy), SnapshotStateKt.f(Double.valueOf(0.0d), policy), SnapshotStateKt.f(Double.valueOf(0.0d), policy), SnapshotStateKt.f(Double.valueOf(0.0d), policy), SnapshotStateKt.f(Double.valueOf(0.0d), policy), SnapshotStateKt.f(Double.valueOf(0.0d), policy), SnapshotStateKt.f(Double.valueOf(0.0d), policy), SnapshotStateKt.f(Double.valueOf((double) kotlin.ranges.a_2.O(random, new IntRange(0, 100, 1))), policy), SnapshotStateKt.f(Double.valueOf(kotlin.ranges.a_2.O(random, new IntRange(-200, 200, 1)) / 100.0d), policy)));
            }
            // The row list is made immutable and wrapped in its own state, using the same policy
            // as each row field.
            BoleroHeatmapComponentKt.BoleroHeatmapComponent(PaddingKt.f(SizeKt.e(Modifier.B0, 1.0f), 16), new PortfolioPositionsResponse(SnapshotStateKt.f(ExtensionsKt.a(arrayList), androidx.compose.runtime.o_2.d)), false, 0, null, composer, 390, 24);
        } else {
            composerImpl.U();
        }
        return Unit.a;
    }
}
