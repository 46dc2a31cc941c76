/*
 * Saves a general meeting choice for each emitted account row. It builds an update request from
 * the row id, the row's person value and a body holding the two choices given at construction,
 * then calls saveMeetingChoice. The choices are fixed for each collector instance, so every row is
 * sent the same pair. emit returns Unit without suspending.
 */
package com.elrodor.bolero.ui.screen.main.settings.account;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import com.elrodor.bolero.data.model.local.settings.CorporateActionMeetingChoice;
import com.elrodor.bolero.data.model.requests.normal.corpactions.GeneralMeetingUpdateRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.flow.FlowCollector;

public final class SaveMeetingChoiceCollector implements FlowCollector {
    public final AccountViewModel viewModel;
    /**
     * Passed as the first value of the request body.
     */
    public final CorporateActionMeetingChoice choice;
    /**
     * Passed as the second value of the request body, after choice.
     */
    public final CorporateActionMeetingChoice newChoice;

    public SaveMeetingChoiceCollector(AccountViewModel accountViewModel, CorporateActionMeetingChoice corporateActionMeetingChoice, CorporateActionMeetingChoice corporateActionMeetingChoice2) {
        this.viewModel = accountViewModel;
        this.choice = corporateActionMeetingChoice;
        this.newChoice = corporateActionMeetingChoice2;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        String value;
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        AccountViewModel accountViewModel = this.viewModel;
        CloseableCoroutineScope viewModelScope = (CloseableCoroutineScope) ViewModelKt.getViewModelScope(accountViewModel);
        // A null person value is sent as the empty string; the body always gets choice first and
        // newChoice second.
        GeneralMeetingUpdateRequest generalMeetingUpdateRequest = new GeneralMeetingUpdateRequest(row.rowId, (value = row.person.getValue()) == null ? "" : value, new GeneralMeetingUpdateRequest.Body(choice, newChoice));
        // Called once per emitted row, so several rows lead to several save calls with the same
        // choices.
        AccountViewModelActionsKt.saveMeetingChoice(accountViewModel, generalMeetingUpdateRequest);
        return Unit.INSTANCE;
    }
}
