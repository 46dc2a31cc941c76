/*
 * For each emitted account row, builds a convert-currencies request of type TO from the row id and
 * runs it in one coroutine launched in the given scope. A single handler object goes both into the
 * launch context and into the request body, which also receives the scope and the view model. emit
 * returns as soon as the coroutine is started.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies;

import com.elrodor.bolero.data.model.requests.normal.cashaccount.CashAccountConvertCurrenciesRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class ConvertToCurrenciesFetchCollector implements FlowCollector<AccountsResponse.Row> {
    public final CoroutineScope scope;
    public final CashAccountConvertViewModel viewModel;

    public ConvertToCurrenciesFetchCollector(CoroutineScope coroutineScope, CashAccountConvertViewModel cashAccountConvertViewModel) {
        this.scope = coroutineScope;
        this.viewModel = cashAccountConvertViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(AccountsResponse.Row row, Continuation continuation) {
        AccountsResponse.Row row2 = row;
        // Type TO is the only difference from ConvertFromCurrenciesFetchCollector; both read just
        // rowId and build a new request on every emission.
        CashAccountConvertCurrenciesRequest cashAccountConvertCurrenciesRequest = new CashAccountConvertCurrenciesRequest(row2.rowId, CashAccountConvertCurrenciesRequest.Type.TO);
        CashAccountConvertViewModel cashAccountConvertViewModel = this.viewModel;
        ServiceRequestHandler serviceRequestHandler = cashAccountConvertViewModel.serviceRequestHandler;
        CoroutineScope coroutineScope = this.scope;
        // Created for each row with CoroutineExceptionHandler.Key, the scope and the view model,
        // so no two launches share a handler instance.
        CashAccountConvertViewModel$fetchToCurrencies$1$1$emit$$inlined$networkRequest$1 exceptionHandler = new CashAccountConvertViewModel$fetchToCurrencies$1$1$emit$$inlined$networkRequest$1(CoroutineExceptionHandler.Key, coroutineScope, cashAccountConvertViewModel);
        BuildersKt.launch(coroutineScope, exceptionHandler, CoroutineStart.DEFAULT, new CashAccountConvertViewModel$fetchToCurrencies$1$1$emit$$inlined$networkRequest$2(serviceRequestHandler, cashAccountConvertCurrenciesRequest, exceptionHandler, coroutineScope, null, cashAccountConvertViewModel));
        return Unit.INSTANCE;
    }
}
