/*
 * Pushes each emitted network state into the view model's state holder. It then lets
 * applyLoadedState act on that state and suspends if that call suspends.
 */
package com.elrodor.bolero.ui.screen.main.settings.account;

import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.data.state.NetworkDataStateKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class AccountStateObserver implements FlowCollector {
    public final AccountViewModel viewModel;

    public AccountStateObserver(AccountViewModel accountViewModel) {
        this.viewModel = accountViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        NetworkDataState networkDataState = (NetworkDataState) obj;
        AccountViewModel accountViewModel = this.viewModel;
        // The state is set first, so readers of getState already see the new value while
        // applyLoadedState runs.
        accountViewModel.getState().setValue(networkDataState);
        Object processWithDefaults = AccountViewModelActionsKt.applyLoadedState(accountViewModel, networkDataState, continuation);
        // Returning the suspended marker lets the flow wait for applyLoadedState to finish before
        // the next state is emitted.
        if (processWithDefaults == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return processWithDefaults;
        }
        return Unit.INSTANCE;
    }
}
