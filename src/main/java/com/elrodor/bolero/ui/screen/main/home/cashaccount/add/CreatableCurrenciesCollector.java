/*
 * For each account row, builds a creatable-currencies request from the row id and launches one
 * coroutine in the held scope to perform it. The coroutine body is an
 * AddCashAccountViewModel$fetchCurrencies$1$1$emit$$inlined$networkRequest$2 instance, and its
 * error handler is an AddCashAccountViewModel$fetchCurrencies$1$1$emit$$inlined$networkRequest$1
 * instance. No job is kept, so an emission never cancels an earlier request.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.add;

import com.elrodor.bolero.data.model.requests.normal.cashaccount.CashAccountCreatableCurrenciesRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Requests the currencies in which a cash account can be created for every emitted account.
 */
public final class CreatableCurrenciesCollector implements FlowCollector {
    public final CoroutineScope scope;
    public final AddCashAccountViewModel viewModel;

    public CreatableCurrenciesCollector(CoroutineScope scope, AddCashAccountViewModel viewModel) {
        this.scope = scope;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) value;
        // Only the row id is taken from the emitted row.
        CashAccountCreatableCurrenciesRequest cashAccountCreatableCurrenciesRequest = new CashAccountCreatableCurrenciesRequest(row.rowId);
        AddCashAccountViewModel viewModel = this.viewModel;
        ServiceRequestHandler serviceRequestHandler = viewModel.serviceRequestHandler;
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        CoroutineScope scope = this.scope;
        // Built with the scope and view model. The same instance is the launch context and is also
        // passed into the block.
        AddCashAccountViewModel$fetchCurrencies$1$1$emit$$inlined$networkRequest$1 exceptionHandler = new AddCashAccountViewModel$fetchCurrencies$1$1$emit$$inlined$networkRequest$1(key,
                scope, viewModel);
        // The block receives the handler, the request, the scope and the view model, with null in
        // its fifth position. The returned Job is discarded.
        BuildersKt.launch(scope, exceptionHandler, CoroutineStart.DEFAULT,
                new AddCashAccountViewModel$fetchCurrencies$1$1$emit$$inlined$networkRequest$2(serviceRequestHandler,
                cashAccountCreatableCurrenciesRequest, exceptionHandler, scope, null, viewModel));
        return Unit.INSTANCE;
    }
}
