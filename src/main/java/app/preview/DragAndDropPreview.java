/*
 * Builds a drag-and-drop list preview from twenty generated entries. On a non-skipping pass it
 * maps each index from 0 to 19 to an option that wraps an example item and the flag true. It then
 * copies the options into a snapshot state list. That list goes to the drag-and-drop lazy column,
 * which fills the available size.
 */
package app.preview;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import app.lambdas.CatalogLambda;

import com.elrodor.bolero.data.model.local.personalization.PersonalizationOption;
import com.elrodor.bolero.ui.catalog.group.ExampleItem;
import com.elrodor.bolero.ui.component.pattern.BoleroDragAndDropLazyColumnKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntProgression;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

public final class DragAndDropPreview implements Function2 {
    public static final DragAndDropPreview INSTANCE = new DragAndDropPreview();

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        // Skip when the composer reports that nothing changed
        if ((changed & 11) == 2 && ((Composer) composer).getSkipping()) {
            ((Composer) composer).skipToGroupEnd();
        } else {
            // IntRange is inclusive at both ends, so 0..19 yields exactly 20 indices.
            IntProgression progression = new IntRange(0, 19);
            // IntRange is an Iterable but not a Collection, so collectionSizeOrDefault returns the
            // fallback 10 and the list grows past it as the 20 options are added.
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(progression, 10));
            IntIterator it = progression.iterator();
            while (it.hasNext()) {
                int index = it.nextInt();
                int itemIndex = index;
                // The item id is the index as text, so index 7 gives id "7"; its label comes from
                // numberedLabel with the "Item " prefix. Every option gets true as its second
                // argument.
                arrayList.add(new PersonalizationOption(new ExampleItem(String.valueOf(itemIndex), androidx.constraintlayout.compose.NavGraphSteps.numberedLabel(itemIndex, "Item ")), true));
            }
            // The snapshot list makes adds, removals and moves observable to Compose, so changes
            // made by the column recompose whatever reads it.
            SnapshotStateList snapshotStateList = new SnapshotStateList();
            snapshotStateList.addAll(arrayList);
            Modifier fillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            Modifier.Companion.getClass();
            // The column receives the snapshot list itself rather than the ArrayList, so it works
            // on the same observable instance built above.
            BoleroDragAndDropLazyColumnKt.BoleroDragAndDropLazyColumn(fillElement, null, null, snapshotStateList, new CatalogLambda(23), (kotlin.jvm.functions.Function3) ValueTransform.INSTANCE, null, composer, 24582, 70);
        }
        return Unit.INSTANCE;
    }
}
