package com.elrodor.bolero.ui.screen.main.sqm;

import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Turns each emitted account row into a token fetch.
 */
public final class SqmAccountCollector implements FlowCollector {
    public final SqmViewModel viewModel;

    public SqmAccountCollector(SqmViewModel sqmViewModel) {
        this.viewModel = sqmViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        String rowId = ((AccountsResponse.Row) obj).rowId;
        SqmViewModel sqmViewModel = this.viewModel;
        // Every emitted row overwrites token with its row id before another fetch is started.
        sqmViewModel.token.setValue(rowId);
        sqmViewModel.fetchToken(new SqmViewModel$requestToken$1$1$1(sqmViewModel, null));
        return Unit.INSTANCE;
    }
}
