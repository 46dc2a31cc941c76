/*
 * Turns each account row emitted by a flow into a portfolio history filter form request and starts
 * that request without waiting for the reply. The request runs on the given scope through
 * performNetworkRequest. Failures go to a NetworkRequestExceptionHandler built for the same scope
 * and view model.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter;

import com.elrodor.bolero.data.model.requests.normal.portfolio.PortfolioHistoryFilterFormRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;

public final class PortfolioHistoryFilterFormCollector implements FlowCollector {
    public final CoroutineScope scope;
    public final PortfolioHistoryFilterViewModel viewModel;

    public PortfolioHistoryFilterFormCollector(CoroutineScope coroutineScope, PortfolioHistoryFilterViewModel portfolioHistoryFilterViewModel) {
        this.scope = coroutineScope;
        this.viewModel = portfolioHistoryFilterViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        // Only the row's rowId goes into the request; the other fields of the row are not read
        // here.
        PortfolioHistoryFilterFormRequest portfolioHistoryFilterFormRequest = new PortfolioHistoryFilterFormRequest(row.rowId);
        PortfolioHistoryFilterViewModel portfolioHistoryFilterViewModel = this.viewModel;
        ServiceRequestHandler serviceRequestHandler = portfolioHistoryFilterViewModel.serviceRequestHandler;
        CoroutineScope coroutineScope = this.scope;
        NetworkRequestExceptionHandler exceptionHandler = new NetworkRequestExceptionHandler(coroutineScope, portfolioHistoryFilterViewModel);
        // The launched Job is not kept, so a later row starts a second request while this one may
        // still be running. emit returns Unit at once instead of suspending.
        BuildersKt.launch(coroutineScope, exceptionHandler, CoroutineStart.DEFAULT, (s, c) -> NetworkRequestKt.performNetworkRequest(portfolioHistoryFilterViewModel, serviceRequestHandler, portfolioHistoryFilterFormRequest, exceptionHandler, coroutineScope, c));
        return Unit.INSTANCE;
    }
}
