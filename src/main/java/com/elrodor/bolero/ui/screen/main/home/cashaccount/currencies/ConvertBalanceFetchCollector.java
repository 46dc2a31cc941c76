/*
 * Starts a streaming balance fetch for each emitted account row. For every row it builds a
 * transfer-balance request from the row id and launches two coroutines in the given scope that
 * share one handler object: the first, b, takes only the view model, and the second takes the
 * service request handler, the request, b and the view model. emit returns without suspending, so
 * the flow keeps collecting while both coroutines run.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies;

import com.elrodor.bolero.data.model.requests.streaming.cashaccount.CashAccountTransferBalanceRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.ext.RequestExtKt$streamingNetworkRequest$1;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.Job;

public final class ConvertBalanceFetchCollector implements FlowCollector<AccountsResponse.Row> {
    public final CoroutineScope scope;
    public final CashAccountConvertViewModel viewModel;

    public ConvertBalanceFetchCollector(CoroutineScope coroutineScope, CashAccountConvertViewModel cashAccountConvertViewModel) {
        this.scope = coroutineScope;
        this.viewModel = cashAccountConvertViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(AccountsResponse.Row row, Continuation continuation) {
        AccountsResponse.Row row2 = row;
        CashAccountTransferBalanceRequest cashAccountTransferBalanceRequest = new CashAccountTransferBalanceRequest(row2.rowId);
        CashAccountConvertViewModel cashAccountConvertViewModel = this.viewModel;
        ServiceRequestHandler serviceRequestHandler = cashAccountConvertViewModel.serviceRequestHandler;
        CoroutineScope coroutineScope = this.scope;
        CashAccountConvertViewModel$fetchBalance$1$1$emit$$inlined$streamingNetworkRequest$default$1 exceptionHandler = new CashAccountConvertViewModel$fetchBalance$1$1$emit$$inlined$streamingNetworkRequest$default$1(CoroutineExceptionHandler.Key, coroutineScope, cashAccountConvertViewModel);
        // This launch must come before the second, because its job b is passed both into the
        // second coroutine's body and into the object given to m below.
        Job b = BuildersKt.launch(coroutineScope, exceptionHandler, CoroutineStart.DEFAULT, new CashAccountConvertViewModel$fetchBalance$1$1$emit$$inlined$streamingNetworkRequest$default$2(cashAccountConvertViewModel, null));
        // On the job returned by the second launch, m is called with an object that holds b, the
        // same service request handler and the same request built above.
        BuildersKt.launch(coroutineScope, exceptionHandler, CoroutineStart.DEFAULT, new CashAccountConvertViewModel$fetchBalance$1$1$emit$$inlined$streamingNetworkRequest$default$3(serviceRequestHandler, cashAccountTransferBalanceRequest, b, null, cashAccountConvertViewModel)).m(new RequestExtKt$streamingNetworkRequest$1(b, serviceRequestHandler, cashAccountTransferBalanceRequest));
        return Unit.INSTANCE;
    }
}
