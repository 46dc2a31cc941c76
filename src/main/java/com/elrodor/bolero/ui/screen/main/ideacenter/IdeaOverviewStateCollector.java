/*
 * Copies each NetworkDataState emitted by a flow into the view model's ideas state, so observers
 * of that state see the latest value. emit returns at once without suspending.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter;

import com.elrodor.bolero.data.state.NetworkDataState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class IdeaOverviewStateCollector implements FlowCollector {
    public final IdeaOverviewViewModel this$0;

    public IdeaOverviewStateCollector(IdeaOverviewViewModel ideaOverviewViewModel) {
        this.this$0 = ideaOverviewViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // A value that is not a NetworkDataState fails here with a ClassCastException.
        NetworkDataState networkDataState = (NetworkDataState) obj;
        this.this$0.getIdeasState().setValue(networkDataState);
        return Unit.INSTANCE;
    }
}
