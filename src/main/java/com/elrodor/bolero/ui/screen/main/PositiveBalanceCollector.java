/*
 * Turns each emitted numeric balance into the view model's hasPositiveBalance flag.
 */
package com.elrodor.bolero.ui.screen.main;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class PositiveBalanceCollector implements FlowCollector {
    public final MainViewModel viewModel;

    public PositiveBalanceCollector(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * The flag is true only for values strictly above zero; zero, negative values and NaN give
     * false, since any comparison with NaN is false.
     */
    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        // doubleValue keeps any fraction, so 0.5 counts as positive.
        this.viewModel.hasPositiveBalance.setValue(Boolean.valueOf(((Number) value).doubleValue() > 0));
        return Unit.INSTANCE;
    }
}
