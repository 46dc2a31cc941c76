/*
 * Forwards each network state to the producer channel. Before forwarding, it records the cash
 * account from a successful state on the view model.
 */
package com.elrodor.bolero.ui.screen.main.settings.account;

import com.elrodor.bolero.data.model.responses.settings.SettingsCashAccountResponse;
import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.data.state.NetworkDataStateKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.ChannelCoroutine;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class AccountStateCollector implements FlowCollector {
    public final AccountViewModel viewModel;
    public final ProducerScope producer;

    public AccountStateCollector(AccountViewModel accountViewModel, ProducerScope producerScope) {
        this.viewModel = accountViewModel;
        this.producer = producerScope;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The view model is updated before the send, so activeCashAccount already matches a value
        // when the channel delivers it.
        NetworkDataState.Success success = NetworkDataStateKt.asSuccess((NetworkDataState) obj);
        // Any non-success state sets the field to null, so it only ever holds data from the latest
        // state if that state succeeded.
        this.viewModel.activeCashAccount = (success == null ? null : (SettingsCashAccountResponse) success.getData());
        // send may suspend while the channel cannot take the value. The suspended marker is then
        // handed back so the caller resumes later; otherwise Unit ends the emit.
        Object v = this.producer.send(obj, continuation);
        if (v == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return v;
        }
        return Unit.INSTANCE;
    }
}
