/*
 * For each emitted account row, builds a general meeting request from the row id and the row's
 * person value. It passes the request and the producer to loadMeetingChoice, which does the
 * loading. emit then returns Unit at once, without suspending.
 */
package com.elrodor.bolero.ui.screen.main.settings.account;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import com.elrodor.bolero.data.model.requests.normal.corpactions.GeneralMeetingRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class CorporateMeetingChoiceCollector implements FlowCollector {
    public final AccountViewModel viewModel;
    public final ProducerScope producer;

    public CorporateMeetingChoiceCollector(AccountViewModel accountViewModel, ProducerScope producerScope) {
        this.viewModel = accountViewModel;
        this.producer = producerScope;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        String value;
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        AccountViewModel accountViewModel = this.viewModel;
        CloseableCoroutineScope viewModelScope = (CloseableCoroutineScope) ViewModelKt.getViewModelScope(accountViewModel);
        // A null person value becomes the empty string, so the request always gets a non-null
        // string.
        GeneralMeetingRequest generalMeetingRequest = new GeneralMeetingRequest(row.rowId, (value = row.person.getValue()) == null ? "" : value);
        // The producer is handed on so loadMeetingChoice can deliver its result into the same
        // channel.
        AccountViewModelActionsKt.loadMeetingChoice(accountViewModel, generalMeetingRequest, this.producer);
        return Unit.INSTANCE;
    }
}
