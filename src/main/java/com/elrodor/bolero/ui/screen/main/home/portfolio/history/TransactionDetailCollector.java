/*
 * For each account row a flow emits, this fetches the detail of one fixed transaction. It pairs
 * the row id with the transaction id captured at construction, then hands the request, the view
 * model's service handler, the scope and a new exception handler to the view model. The same
 * transaction id is used on every emission, so a new account row repeats the lookup under that
 * account.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.history;

import com.elrodor.bolero.data.model.requests.normal.portfolio.PortfolioTransactionDetailRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransactionDetailCollector implements FlowCollector {
    public final CoroutineScope scope;
    public final String transactionId;
    public final PortfolioHistoryViewModel viewModel;

    public TransactionDetailCollector(CoroutineScope coroutineScope, String str, PortfolioHistoryViewModel portfolioHistoryViewModel) {
        this.scope = coroutineScope;
        this.transactionId = str;
        this.viewModel = portfolioHistoryViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        AccountsResponse.Row accountRow = (AccountsResponse.Row) obj;
        PortfolioTransactionDetailRequest request = new PortfolioTransactionDetailRequest(accountRow.rowId, this.transactionId);
        ServiceRequestHandler serviceRequestHandler = this.viewModel.serviceRequestHandler;
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        // A new handler is built for each emission under the coroutine exception-handler key, so
        // failures of this request reach a handler tied to this scope and view model.
        TransactionDetailRequestExceptionHandler exceptionHandler = new TransactionDetailRequestExceptionHandler(key, this.scope, this.viewModel);
        this.viewModel.requestTransactionDetail(serviceRequestHandler, request, this.scope, exceptionHandler);
        // Nothing here suspends, so the flow moves on without waiting for the detail.
        return Unit.INSTANCE;
    }
}
