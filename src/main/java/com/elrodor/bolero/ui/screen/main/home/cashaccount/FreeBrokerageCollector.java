/*
 * For each account row, builds a free brokerage request from the row id and launches one coroutine
 * in the held scope that runs cashAccountFreeBrokeragePercentageRequest. No job is kept, so a
 * request for an earlier row is not cancelled when another row arrives. emit returns Unit without
 * waiting for the request.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount;

import com.elrodor.bolero.data.model.requests.normal.cashaccount.CashAccountFreeBrokerageRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Requests the free brokerage information for every emitted account.
 */
public final class FreeBrokerageCollector implements FlowCollector {
    public final CoroutineScope scope;
    public final CashAccountViewModel viewModel;

    public FreeBrokerageCollector(CoroutineScope scope, CashAccountViewModel viewModel) {
        this.scope = scope;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) value;
        // Built from the row id alone; nothing else is taken from the row.
        CashAccountFreeBrokerageRequest freeBrokerageRequest = new CashAccountFreeBrokerageRequest(row.rowId);
        CashAccountViewModel viewModel = this.viewModel;
        ServiceRequestHandler serviceRequestHandler = viewModel.serviceRequestHandler;
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        CoroutineScope scope = this.scope;
        // Created for each row and used twice: as the coroutine context of the launch and as an
        // argument to the request function, together with the scope and view model.
        FreeBrokerageExceptionHandler exceptionHandler = new FreeBrokerageExceptionHandler(key,
                scope, viewModel);
        // The returned Job is dropped, so only the scope's cancellation can stop this request.
        BuildersKt.launch(scope, exceptionHandler, CoroutineStart.DEFAULT,
                (s, c) -> FreeBrokerageRequestKt.cashAccountFreeBrokeragePercentageRequest(serviceRequestHandler,
                freeBrokerageRequest, exceptionHandler, scope, viewModel, c));
        return Unit.INSTANCE;
    }
}
