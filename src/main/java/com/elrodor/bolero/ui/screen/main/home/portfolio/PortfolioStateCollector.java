/*
 * Copies each network data state emitted by a flow into the view model's summary state holder.
 * Each emission replaces the previous value, so observers of that holder see the latest state.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio;

import com.elrodor.bolero.data.state.NetworkDataState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class PortfolioStateCollector implements FlowCollector {
    public final PortfolioViewModel viewModel;

    public PortfolioStateCollector(PortfolioViewModel portfolioViewModel) {
        this.viewModel = portfolioViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        NetworkDataState networkDataState = (NetworkDataState) obj;
        this.viewModel.getSummaryState().setValue(networkDataState);
        return Unit.INSTANCE;
    }
}
