/*
 * Turns each emitted account row into a US contract signing request and launches it in the view
 * model's scope without waiting, so the upstream flow resumes at once. The request carries the
 * row's id and the US contract type value. Both the launched body and its exception handler are
 * given the view model.
 */
package com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import com.elrodor.bolero.data.model.local.contracts.ContractType;
import com.elrodor.bolero.data.model.requests.normal.contracts.SignContractRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.flow.FlowCollector;

public final class USContractsSignCollector implements FlowCollector {
    public final OnboardingUSContractsViewModel viewModel;

    public USContractsSignCollector(OnboardingUSContractsViewModel onboardingUSContractsViewModel) {
        this.viewModel = onboardingUSContractsViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Every emitted value must be an AccountsResponse.Row; any other type fails here with a
        // ClassCastException.
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        OnboardingUSContractsViewModel onboardingUSContractsViewModel = this.viewModel;
        // viewModelScope is cancelled when the view model is cleared, which also cancels a sign
        // request that is still in flight.
        CloseableCoroutineScope scope = ViewModelKt.getViewModelScope(onboardingUSContractsViewModel);
        SignContractRequest signContractRequest = new SignContractRequest(row.id, ContractType.US.value);
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        OnboardingUSContractsViewModel$onSignButtonClicked$1$1$emit$$inlined$networkRequest$1 onboardingUSContractsViewModel$onSignButtonClicked$1$1$emit$$inlined$networkRequest$1 = new OnboardingUSContractsViewModel$onSignButtonClicked$1$1$emit$$inlined$networkRequest$1(key, scope, onboardingUSContractsViewModel);
        // Mask 2 leaves only the start mode at its default. The same handler object serves as the
        // launch context and is also passed into the body.
        BuildersKt.launch$default(scope, onboardingUSContractsViewModel$onSignButtonClicked$1$1$emit$$inlined$networkRequest$1, null, new OnboardingUSContractsViewModel$onSignButtonClicked$1$1$emit$$inlined$networkRequest$2(onboardingUSContractsViewModel.serviceRequestHandler, signContractRequest, onboardingUSContractsViewModel$onSignButtonClicked$1$1$emit$$inlined$networkRequest$1, scope, null, onboardingUSContractsViewModel), 2, null);
        return Unit.INSTANCE;
    }
}
