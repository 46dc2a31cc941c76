/*
 * Collects NetworkDataState values into one of three edit contact view models, with variant
 * choosing the view model type and the state holder that receives each value. Each emit stores the
 * state first and then runs processWithDefaults with a load callback for that view model. The
 * result is folded to Unit, except that the coroutine suspension marker is passed back so the flow
 * can resume the collector later. The viewModel field must hold the type its variant expects, or
 * the cast in emit throws.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit;

import androidx.lifecycle.ViewModel;

import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.data.state.NetworkDataStateKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class EditContactStateCollector implements FlowCollector {
    /**
     * 0 means an EditContactAddressViewModel, 1 an EditContactEmailViewModel, and any other value
     * an EditContactPhoneNumberViewModel.
     */
    public final int variant;
    public final ViewModel viewModel;

    public EditContactStateCollector(ViewModel viewModel, int i) {
        this.variant = i;
        this.viewModel = viewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                NetworkDataState networkDataState = (NetworkDataState) obj;
                EditContactAddressViewModel editContactAddressViewModel = (EditContactAddressViewModel) this.viewModel;
                // The emitted state is written to networkState before any processing, so it is
                // visible there even if processing then suspends.
                editContactAddressViewModel.networkState.setValue(networkDataState);
                // This branch processes the emitted value itself, whereas the email and phone
                // branches read their state holder back after writing it.
                Object processWithDefaults$default = NetworkDataStateKt.processWithDefaults$default(networkDataState, null, new EditContactAddressViewModel$load$1$1$1(editContactAddressViewModel, null), continuation, 3);
                // Any non-suspended result is replaced by Unit, so the next check only passes the
                // suspension marker through; for example a returned value X becomes Unit and emit
                // returns Unit.
                if (processWithDefaults$default != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    processWithDefaults$default = Unit.INSTANCE;
                }
                if (processWithDefaults$default == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return processWithDefaults$default;
                }
                return Unit.INSTANCE;
            case 1:
                NetworkDataState networkDataState2 = (NetworkDataState) obj;
                EditContactEmailViewModel editContactEmailViewModel = (EditContactEmailViewModel) this.viewModel;
                editContactEmailViewModel.saveState.setValue(networkDataState2);
                // Processes the value read back from saveState, set on the line above, rather than
                // the local networkDataState2.
                Object processWithDefaults$default2 = NetworkDataStateKt.processWithDefaults$default((NetworkDataState) editContactEmailViewModel.saveState.getValue(), null, new EditContactEmailViewModel$load$1$1$1(editContactEmailViewModel, null), continuation, 3);
                if (processWithDefaults$default2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    processWithDefaults$default2 = Unit.INSTANCE;
                }
                if (processWithDefaults$default2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return processWithDefaults$default2;
                }
                return Unit.INSTANCE;
            default:
                NetworkDataState networkDataState3 = (NetworkDataState) obj;
                EditContactPhoneNumberViewModel editContactPhoneNumberViewModel = (EditContactPhoneNumberViewModel) this.viewModel;
                // The phone branch writes to loadState rather than saveState and then processes
                // that holder's current value in the same way.
                editContactPhoneNumberViewModel.loadState.setValue(networkDataState3);
                Object processWithDefaults$default3 = NetworkDataStateKt.processWithDefaults$default((NetworkDataState) editContactPhoneNumberViewModel.loadState.getValue(), null, new EditContactPhoneNumberViewModel$load$1$1$1(editContactPhoneNumberViewModel, null), continuation, 3);
                if (processWithDefaults$default3 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    processWithDefaults$default3 = Unit.INSTANCE;
                }
                if (processWithDefaults$default3 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return processWithDefaults$default3;
                }
                return Unit.INSTANCE;
        }
    }
}
