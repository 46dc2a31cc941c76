/*
 * Receives each NetworkDataState from a flow and passes it to the view model. It first stores the
 * state in getSubmitState(), then calls ContactInfoStates.processContactInfoState with the same
 * state and continuation.
 */
package com.elrodor.bolero.ui.screen.main.contact;

import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.data.state.NetworkDataStateKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class ContactStateCollector implements FlowCollector {
    public final ContactMessageViewModel viewModel;

    public ContactStateCollector(ContactMessageViewModel contactMessageViewModel) {
        this.viewModel = contactMessageViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        NetworkDataState networkDataState = (NetworkDataState) obj;
        ContactMessageViewModel contactMessageViewModel = this.viewModel;
        // This is set before processing, so the submit state already holds the new value while
        // processContactInfoState runs or is suspended.
        contactMessageViewModel.getSubmitState().setValue(networkDataState);
        Object processWithDefaults = ContactInfoStates.processContactInfoState(contactMessageViewModel, networkDataState, continuation);
        // COROUTINE_SUSPENDED is returned as is so the collecting coroutine suspends. Any other
        // result is replaced by Unit.
        return processWithDefaults == CoroutineSingletons.COROUTINE_SUSPENDED ? processWithDefaults : Unit.INSTANCE;
    }
}
