/*
 * Turns each emitted accounts row into a form fetch. emit builds an AlertFormRequest from the
 * row's rowId and the stored account filter, then passes it to AlertFormsKt.launchFetchForm with
 * the view model's serviceRequestHandler, a fresh exception handler, the scope and the view model.
 * emit returns Unit directly and so never suspends.
 */
package com.elrodor.bolero.ui.screen.main.alert;

import com.elrodor.bolero.data.model.requests.normal.alerts.AlertFormRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class AlertFormCollector implements FlowCollector {
    public final String accountFilter;
    public final CoroutineScope scope;
    public final CreateAlertViewModel viewModel;

    public AlertFormCollector(CoroutineScope scope2, String accountFilter2, CreateAlertViewModel createAlertViewModel) {
        this.scope = scope2;
        this.accountFilter = accountFilter2;
        this.viewModel = createAlertViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Every emitted value must be an AccountsResponse.Row, or this cast throws
        // ClassCastException. The request takes rowId first and the filter second.
        AlertFormRequest alertFormRequest = new AlertFormRequest(((AccountsResponse.Row) obj).rowId, this.accountFilter);
        CreateAlertViewModel createAlertViewModel = this.viewModel;
        ServiceRequestHandler serviceRequestHandler = createAlertViewModel.serviceRequestHandler;
        // A new handler is made for each row, bound to the same scope and view model that the
        // launch gets.
        CoroutineExceptionHandler exceptionHandler = new CreateAlertNetworkExceptionHandler(CoroutineExceptionHandler.Key, this.scope, createAlertViewModel);
        AlertFormsKt.launchFetchForm(serviceRequestHandler, alertFormRequest, exceptionHandler, this.scope, createAlertViewModel);
        return Unit.INSTANCE;
    }
}
