/*
 * Reacts to each emitted account row, where a null row means no account is selected. In that case
 * the view model starts an account load unless one is already running. Non-null rows are ignored.
 */
package com.elrodor.bolero.ui.screen.main;

import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmptyAccountCollector implements FlowCollector {
    public final MainViewModel viewModel;

    public EmptyAccountCollector(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        if (((AccountsResponse.Row) value) == null) {
            MainViewModel mainViewModel = this.viewModel;
            if (!mainViewModel.isLoadingAccounts) {
                // The mask 3 sets the bits for the first two parameters, so both nulls are
                // replaced by their declared defaults.
                MainViewModel.loadAccounts$default(mainViewModel, null, null, 3);
            }
        }
        return Unit.INSTANCE;
    }
}
