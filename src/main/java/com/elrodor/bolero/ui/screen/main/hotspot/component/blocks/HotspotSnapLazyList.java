/*
 * Builds a horizontal lazy list of hotspot items that snaps when flung. invoke may skip when the
 * composer allows it. Otherwise it obtains a fling behaviour from
 * SnapFlingForms.rememberListSnapFling for the shared list state and passes it to
 * LazyDslKt.LazyRow. The row also gets the same list state, the padding values, 16 unit spacing
 * between items and the scroll flag. The row content is an AllocationSemanticsAction built from
 * the success state, view model, screen controls and summary.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.gestures.TargetedFlingBehavior;
import androidx.compose.foundation.gestures.snapping.LazyListSnapLayoutInfoProviderKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse;
import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.communication.inbox.AllocationSemanticsAction;
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HotspotSnapLazyList implements Function2 {
    /**
     * The same LazyListState goes to both rememberListSnapFling and LazyRow, so both act on one
     * scroll position.
     */
    public final LazyListState listState;
    public final HotspotViewModel viewModel;
    public final ScreenControls controls;
    public final boolean userScrollEnabled;
    public final NetworkDataState state;
    public final HotspotSummaryResponse summary;

    /**
     * The constructor only accepts NetworkDataState.Success, so the cast back to Success in invoke
     * holds for every instance built here.
     */
    public HotspotSnapLazyList(LazyListState lazyListState, boolean z, NetworkDataState.Success success, HotspotViewModel hotspotViewModel, ScreenControls screenControls, HotspotSummaryResponse hotspotSummaryResponse) {
        this.listState = lazyListState;
        this.userScrollEnabled = z;
        this.state = success;
        this.viewModel = hotspotViewModel;
        this.controls = screenControls;
        this.summary = hotspotSummaryResponse;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Early exit when flags & 11 equal 2 and getSkipping() is true. With flags 2, the list is not built
        // again.
        if ((((Number) obj2).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // The fling behaviour is obtained before the row is emitted because LazyRow takes it as an
        // argument, and it is tied to the same listState.
        TargetedFlingBehavior behavior = SnapFlingForms.rememberListSnapFling(this.listState, composer, 0);
        float f = (float) 16;
        boolean z = this.userScrollEnabled;
        HotspotViewModel hotspotViewModel = this.viewModel;
        NetworkDataState.Success success = (NetworkDataState.Success) this.state;
        ScreenControls screenControls = this.controls;
        HotspotSummaryResponse hotspotSummaryResponse = this.summary;
        // The false argument keeps the row's layout unreversed. A fresh AllocationSemanticsAction,
        // with the extra value 2, is created on each composition that does not skip.
        LazyDslKt.LazyRow(null, this.listState, ValueClassBridge.paddingValues(f, 0.0f, 40, 0.0f), false, ValueClassBridge.spacedBy((float) 16), null, behavior, z, null, new AllocationSemanticsAction(success, hotspotViewModel, screenControls, hotspotSummaryResponse, 2), composer, 0, 297);
        return Unit.INSTANCE;
    }
}
