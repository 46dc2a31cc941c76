/*
 * For each account row, builds a history request and launches one coroutine in the held scope that
 * runs cashAccountHistoryRequest with it. No job is stored, so history requests for earlier rows
 * are not cancelled when a new row arrives, and several can run at once. emit returns Unit
 * immediately.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount;

import com.elrodor.bolero.data.model.local.cashaccounts.AccountType;
import com.elrodor.bolero.data.model.requests.normal.cashaccount.CashAccountHistoryRequest;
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
 * Requests the first page of the current account history for every emitted account.
 */
public final class HistoryCollector implements FlowCollector {
    public final CoroutineScope scope;
    public final CashAccountViewModel viewModel;

    public HistoryCollector(CoroutineScope scope, CashAccountViewModel viewModel) {
        this.scope = scope;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) value;
        // Besides the row id, the only values set are 1 in the third position and the value of
        // AccountType.CURRENT in the fourth. The other nine arguments are null.
        CashAccountHistoryRequest cashAccountHistoryRequest = new CashAccountHistoryRequest(row.rowId, null, Integer.valueOf(1),
                AccountType.CURRENT.getValue(), null, null, null, null, null, null, null, null);
        CashAccountViewModel viewModel = this.viewModel;
        ServiceRequestHandler serviceRequestHandler = viewModel.serviceRequestHandler;
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        CoroutineScope scope = this.scope;
        // Serves as the launch context and is also passed to the request function, which receives
        // the scope and view model as well.
        HistoryExceptionHandler exceptionHandler = new HistoryExceptionHandler(key,
                scope, viewModel);
        // The Job is not kept, so only cancelling the scope can stop this request.
        BuildersKt.launch(scope, exceptionHandler, CoroutineStart.DEFAULT,
                (s, c) -> HistoryRequestKt.cashAccountHistoryRequest(serviceRequestHandler,
                cashAccountHistoryRequest, exceptionHandler, scope, viewModel, c));
        return Unit.INSTANCE;
    }
}
