/*
 * For each account row, builds a create-currency request from the row id and the currency of the
 * row given at construction. It then launches one coroutine whose block receives the view model's
 * ServiceRequestHandler and that request. Because the currency row is fixed per collector, every
 * emitted account gets the same currency. No job is stored, so an emission does not cancel an
 * earlier request.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.add;

import com.elrodor.bolero.data.model.requests.normal.cashaccount.CashAccountCreateCurrencyRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountCreatableCurrenciesResponse;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Creates a cash account in the selected currency for every emitted account.
 */
public final class CurrencySelectedCollector implements FlowCollector {
    public final CoroutineScope scope;
    /**
     * The currency choice this collector applies to every emitted account; it is also passed to
     * the handler and the block.
     */
    public final CashAccountCreatableCurrenciesResponse.Row currencyRow;
    public final AddCashAccountViewModel viewModel;

    public CurrencySelectedCollector(CoroutineScope scope, CashAccountCreatableCurrenciesResponse.Row currencyRow, AddCashAccountViewModel viewModel) {
        this.scope = scope;
        this.currencyRow = currencyRow;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) value;
        // A null currencyRow throws NullPointerException here, before any coroutine is launched.
        CashAccountCreateCurrencyRequest cashAccountCreateCurrencyRequest = new CashAccountCreateCurrencyRequest(row.rowId, this.currencyRow.currency);
        AddCashAccountViewModel viewModel = this.viewModel;
        ServiceRequestHandler serviceRequestHandler = viewModel.serviceRequestHandler;
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        CoroutineScope scope = this.scope;
        CashAccountCreatableCurrenciesResponse.Row currencyRow = this.currencyRow;
        // Receives the currency row as well as the scope and view model, and serves as the launch
        // context.
        AddCashAccountViewModel$onCurrencySelected$1$1$emit$$inlined$networkRequest$1 exceptionHandler = new AddCashAccountViewModel$onCurrencySelected$1$1$emit$$inlined$networkRequest$1(key,
                scope, viewModel, currencyRow);
        // The block gets the handler, request, scope, view model and currency row, with null in
        // its fifth position. The returned Job is discarded.
        BuildersKt.launch(scope, exceptionHandler, CoroutineStart.DEFAULT,
                new AddCashAccountViewModel$onCurrencySelected$1$1$emit$$inlined$networkRequest$2(serviceRequestHandler,
                cashAccountCreateCurrencyRequest, exceptionHandler, scope, null, viewModel, currencyRow));
        return Unit.INSTANCE;
    }
}
