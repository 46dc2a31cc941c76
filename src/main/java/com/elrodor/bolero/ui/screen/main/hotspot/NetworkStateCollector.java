/*
 * Copies each network state the flow emits into the hotspot view model's notes state, so observers
 * of that state see every emission in order.
 */
package com.elrodor.bolero.ui.screen.main.hotspot;

import com.elrodor.bolero.data.state.NetworkDataState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class NetworkStateCollector implements FlowCollector {
    public final HotspotViewModel this$0;

    public NetworkStateCollector(HotspotViewModel hotspotViewModel) {
        this.this$0 = hotspotViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        this.this$0.getNotesState().setValue((NetworkDataState) obj);
        return Unit.INSTANCE;
    }
}
