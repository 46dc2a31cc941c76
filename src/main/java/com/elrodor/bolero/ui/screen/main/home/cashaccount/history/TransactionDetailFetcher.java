/*
 * Turns each emitted account row into a transaction-detail request for the transaction id fixed at
 * construction. It then launches that request in the given scope through the view model's service
 * request handler. It uses the same pattern as the history fetcher: a handler built from the scope
 * and view model, a default coroutine start, and emit returning Unit without waiting for the
 * result.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.history;

import com.elrodor.bolero.data.model.requests.normal.portfolio.PortfolioTransactionDetailRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransactionDetailFetcher implements FlowCollector {
    public final CoroutineScope scope;
    public final String transactionId;
    public final CashAccountHistoryViewModel viewModel;

    public TransactionDetailFetcher(CoroutineScope coroutineScope, String str, CashAccountHistoryViewModel cashAccountHistoryViewModel) {
        this.scope = coroutineScope;
        this.transactionId = str;
        this.viewModel = cashAccountHistoryViewModel;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        // Only the row id varies between emissions; the transaction id stays the same for the
        // lifetime of this collector.
        PortfolioTransactionDetailRequest portfolioTransactionDetailRequest = new PortfolioTransactionDetailRequest(row.rowId, this.transactionId);
        CoroutineScope coroutineScope = this.scope;
        CashAccountHistoryViewModel$fetchTransactionDetail$1$1$emit$$inlined$networkRequest$1 exceptionHandler = new CashAccountHistoryViewModel$fetchTransactionDetail$1$1$emit$$inlined$networkRequest$1(CoroutineExceptionHandler.Key, coroutineScope, this.viewModel);
        CoroutineScope coroutineScope2 = coroutineScope;
        // The handler sits in the launched coroutine's context, and emit does not wait, so its
        // caller does not see the outcome of the request.
        BuildersKt.launch(coroutineScope2, exceptionHandler, CoroutineStart.DEFAULT, new CashAccountHistoryViewModel$fetchTransactionDetail$1$1$emit$$inlined$networkRequest$2(this.viewModel.serviceRequestHandler, portfolioTransactionDetailRequest, exceptionHandler, coroutineScope, (Continuation) null, this.viewModel));
        return Unit.INSTANCE;
    }
}
