package com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter;

import com.elrodor.bolero.data.model.requests.normal.portfolio.PortfolioHistoryFilterFormRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * For each emitted account row, starts a filter-form request for that row's id on the scope given
 * at construction.
 */
public final class PortfolioHistoryFilterFormCollector implements FlowCollector {
    public final CoroutineScope scope;
    public final PortfolioHistoryFilterViewModel viewModel;

    public PortfolioHistoryFilterFormCollector(CoroutineScope coroutineScope, PortfolioHistoryFilterViewModel portfolioHistoryFilterViewModel) {
        this.scope = coroutineScope;
        this.viewModel = portfolioHistoryFilterViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // A null row fails on rowId, and a non-Row emission fails the cast.
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        PortfolioHistoryFilterFormRequest portfolioHistoryFilterFormRequest = new PortfolioHistoryFilterFormRequest(row.rowId);
        PortfolioHistoryFilterViewModel portfolioHistoryFilterViewModel = this.viewModel;
        ServiceRequestHandler serviceRequestHandler = portfolioHistoryFilterViewModel.serviceRequestHandler;
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        CoroutineScope coroutineScope = this.scope;
        // One handler is used both as launch context and inside the request body, so failures are
        // reported to this view model.
        PortfolioHistoryFilterViewModel$fetchFilterForm$1$1$emit$$inlined$networkRequest$1 exceptionHandler = new PortfolioHistoryFilterViewModel$fetchFilterForm$1$1$emit$$inlined$networkRequest$1(key, coroutineScope, portfolioHistoryFilterViewModel);
        BuildersKt.launch$default(coroutineScope, exceptionHandler, null, new PortfolioHistoryFilterViewModel$fetchFilterForm$1$1$emit$$inlined$networkRequest$2(serviceRequestHandler, portfolioHistoryFilterFormRequest, exceptionHandler, coroutineScope, null, portfolioHistoryFilterViewModel), 2, null);
        // The continuation is never used, so emit never suspends. Nothing here cancels work
        // started for an earlier row.
        return Unit.INSTANCE;
    }
}
