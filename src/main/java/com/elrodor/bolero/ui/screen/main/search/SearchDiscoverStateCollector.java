/*
 * Flow collector that writes each emitted NetworkDataState into the view model's ideasState and
 * returns at once without suspending. A value of any other type fails the cast with
 * ClassCastException.
 */
package com.elrodor.bolero.ui.screen.main.search;

import com.elrodor.bolero.data.state.NetworkDataState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class SearchDiscoverStateCollector implements FlowCollector {
    public final SearchDiscoverViewModel viewModel;

    public SearchDiscoverStateCollector(SearchDiscoverViewModel searchDiscoverViewModel) {
        this.viewModel = searchDiscoverViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        NetworkDataState networkDataState = (NetworkDataState) obj;
        this.viewModel.ideasState.setValue(networkDataState);
        return Unit.INSTANCE;
    }
}
