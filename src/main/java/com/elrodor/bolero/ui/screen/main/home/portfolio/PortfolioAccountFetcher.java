/*
 * For each account row that a flow emits, this asks the view model for that account's portfolio
 * history. Each emission builds a new request that holds only the row id and the value 1, with
 * every other field null. The request goes to the view model together with the scope captured at
 * construction.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio;

import com.elrodor.bolero.data.model.requests.normal.portfolio.PortfolioHistoryRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class PortfolioAccountFetcher implements FlowCollector {
    public final CoroutineScope scope;
    public final PortfolioViewModel viewModel;

    public PortfolioAccountFetcher(CoroutineScope coroutineScope, PortfolioViewModel portfolioViewModel) {
        this.scope = coroutineScope;
        this.viewModel = portfolioViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        AccountsResponse.Row accountRow = (AccountsResponse.Row) obj;
        // The 1 sits in the position that the history screen's collector fills with 20.
        PortfolioHistoryRequest request = new PortfolioHistoryRequest(accountRow.rowId, null, 1, null, null, null, null, null, null, null, null);
        this.viewModel.requestHistory(this.scope, request);
        // No suspending call is made here, so emit returns as soon as the request has been handed
        // off.
        return Unit.INSTANCE;
    }
}
