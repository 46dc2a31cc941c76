/*
 * Flow collector that copies each emitted network data state into the IPO view model's overview
 * state, so every emission replaces the previous value; it does not suspend and returns Unit at
 * once.
 */
package com.elrodor.bolero.ui.screen.main.ipo;

import com.elrodor.bolero.data.state.NetworkDataState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class IpoStateCollector implements FlowCollector {
    public final IpoViewModel viewModel;

    public IpoStateCollector(IpoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        NetworkDataState state = (NetworkDataState) value;
        viewModel.overviewState.setValue(state);
        return Unit.INSTANCE;
    }
}
