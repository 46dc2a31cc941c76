/*
 * Builds 31 sample portfolio position rows and shows them in the heatmap component at full width
 * with padding 16. Each row gets its index as text identifiers, a numbered name, fixed text fields
 * and a set of snapshot states, two of which hold random numbers. The rows are frozen into an
 * immutable list, wrapped in one more mutable state and passed in the response object that the
 * heatmap reads.
 */
package app.preview;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Modifier;

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse;
import com.elrodor.bolero.ui.component.common.heatmap.BoleroHeatmapComponentKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.random.Random;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import kotlinx.collections.immutable.ExtensionsKt;

public final class PositionsHeatmapPreview implements Function2 {
    public static final PositionsHeatmapPreview INSTANCE = new PositionsHeatmapPreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composerImpl;
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 11) != 2 || !(composerImpl = (Composer) composer).getSkipping()) {
            // One unseeded generator serves both random fields of every row, so each run of this
            // branch yields new values.
            Random.Default random = Random.Default;
            IntRange intRange = new IntRange(0, 30);
            // The size argument is only a capacity hint. The loop still adds one row for each
            // index from 0 to 30.
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(intRange, 10));
            IntIterator iterator = intRange.iterator();
            while (iterator.hasNext()) {
                int index = iterator.nextInt();
                String indexText = String.valueOf(index);
                String secondIndexText = String.valueOf(index);
                String name = androidx.constraintlayout.compose.NavGraphSteps.numberedLabel(index, "Name ");
                // With structural equality, writing a value equal to the current one does not
                // count as a change to the state.
                SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
                // Of the eleven states, two start null and seven start at 0.0. The second-to-last
                // holds a random whole number from 0 to 100. The last holds a random number from
                // -200 to 200 divided by 100, so a draw of -137 gives -1.37.
                arrayList.add(new PortfolioPositionsResponse.Row(indexText, secondIndexText, null, name, "", String.valueOf(index), "XXX", "share", "EUR", SnapshotStateKt.mutableStateOf(null, policy), SnapshotStateKt.mutableStateOf(Double.valueOf(0.0d), policy), SnapshotStateKt.mutableStateOf(null, policy), SnapshotStateKt.mutableStateOf(Double.valueOf(0.0d), policy), SnapshotStateKt.mutableStateOf(Double.valueOf(0.0d), policy), SnapshotStateKt.mutableStateOf(Double.valueOf(0.0d), policy), SnapshotStateKt.mutableStateOf(Double.valueOf(0.0d), policy), SnapshotStateKt.mutableStateOf(Double.valueOf(0.0d), policy), SnapshotStateKt.mutableStateOf(Double.valueOf(0.0d), policy), SnapshotStateKt.mutableStateOf(Double.valueOf((double) kotlin.ranges.RangesKt.random(new IntRange(0, 100), random)), policy), SnapshotStateKt.mutableStateOf(Double.valueOf(kotlin.ranges.RangesKt.random(new IntRange(-200, 200), random) / 100.0d), policy)));
            }
            BoleroHeatmapComponentKt.BoleroHeatmapComponent(ValueClassBridge.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 16), new PortfolioPositionsResponse((androidx.compose.runtime.State) SnapshotStateKt.mutableStateOf(ExtensionsKt.toImmutableList(arrayList), SnapshotStateKt.structuralEqualityPolicy())), false, 0, null, composer, 390, 24);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
