/*
 * Forwards each value from a flow of network states into an EditCashAccountViewModel. The state is
 * first stored in the view model's data state and then handed to
 * EditCashAccountStates.processLoadedSettings.
 */
package com.elrodor.bolero.ui.screen.main.settings.account.edit;

import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.data.state.NetworkDataStateKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class NetworkStateCollector implements FlowCollector {
    public final /* synthetic */ EditCashAccountViewModel viewModel;

    public /* synthetic */ NetworkStateCollector(EditCashAccountViewModel editCashAccountViewModel) {
        this.viewModel = editCashAccountViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        NetworkDataState networkDataState = (NetworkDataState) obj;
        EditCashAccountViewModel editCashAccountViewModel = this.viewModel;
        // The state is published before processing starts, so the data state already holds the new
        // value while processLoadedSettings runs.
        editCashAccountViewModel.getDataState().setValue(networkDataState);
        Object objProcessWithDefaults$default = EditCashAccountStates.processLoadedSettings(editCashAccountViewModel, networkDataState, continuation);
        // When processing suspends, the suspension marker is passed back so the collector resumes
        // later. Otherwise emit finishes with Unit.
        return objProcessWithDefaults$default == CoroutineSingletons.COROUTINE_SUSPENDED ? objProcessWithDefaults$default : Unit.INSTANCE;
    }
}
