/*
 * Turns each emitted list of hotspot insights into the option list for personalizing a hotspot and
 * publishes it as a success state on the view model. The options cover exactly the distinct
 * insights of the hotspot given at construction: emitted ones first in emitted order, then the
 * rest in hotspot order. Each option is marked selected when its insight appears in the emitted
 * list.
 */
package com.elrodor.bolero.ui.screen.main.settings.personalize.hotspot;

import kotlin.collections.CollectionsKt;
import com.elrodor.bolero.data.model.local.personalization.PersonalizationOption;
import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.data.storage.PersonalizationStorage;
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.ImmutableList;
import kotlinx.coroutines.flow.FlowCollector;

public final class PersonalizeHotspotOptionsCollector implements FlowCollector {
    public final PersonalizationStorage.InsightType.Hotspot hotspot;
    public final PersonalizeHotspotViewModel viewModel;

    public PersonalizeHotspotOptionsCollector(PersonalizationStorage.InsightType.Hotspot hotspot, PersonalizeHotspotViewModel personalizeHotspotViewModel) {
        this.hotspot = hotspot;
        this.viewModel = personalizeHotspotViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        List list = (List) obj;
        List list2 = this.hotspot.getInsights();
        ArrayList ordered = (java.util.ArrayList) CollectionsKt.toMutableList(list);
        // Example: with hotspot insights [A, B, C] and an emitted [C, X, A], ordered becomes [C,
        // X, A, B] here.
        ordered.addAll(CollectionsKt.subtract(list2, (Iterable) CollectionsKt.toSet(list)));
        ArrayList arrayList = new ArrayList();
        for (Object next : ordered) {
            // Drops emitted insights the hotspot lacks, so the example reduces to [C, A, B]; each
            // element must be a HotspotInsight or the cast throws.
            if (list2.contains((HotspotInsight) next)) {
                arrayList.add(next);
            }
        }
        // Removes repeats, such as an insight emitted twice, keeping its first position.
        Iterable remaining = CollectionsKt.distinct(arrayList);
        ArrayList options = new ArrayList(CollectionsKt.collectionSizeOrDefault(remaining, 10));
        for (HotspotInsight hotspotInsight : (Iterable<HotspotInsight>) remaining) {
            // In the example this yields C and A selected and B unselected; an empty emitted list
            // gives every hotspot insight unselected, in hotspot order.
            options.add(new PersonalizationOption(hotspotInsight, list.contains(hotspotInsight)));
        }
        ImmutableList immutableOptions = ExtensionsKt.toImmutableList(options);
        // Every emit replaces insightsState with Success, so no loading or error state is set from
        // here.
        this.viewModel.insightsState.setValue(new NetworkDataState.Success(immutableOptions));
        return Unit.INSTANCE;
    }
}
