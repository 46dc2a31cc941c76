/*
 * Fetches evolution graph data for each account row emitted by a flow, for the date range and
 * graph period fixed at construction. Each emit launches fetchGraphRequest on the view model's own
 * scope rather than on a passed-in scope, so the work is cancelled when the view model is cleared.
 * The period goes both to the fetch and to the FetchGraphExceptionHandler, so both paths receive
 * the same period.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import com.elrodor.bolero.data.model.local.graph.GraphPeriod;
import com.elrodor.bolero.data.model.requests.normal.portfolio.PortfolioEvolutionRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.flow.FlowCollector;

public final class PortfolioEvolutionGraphCollector implements FlowCollector {
    public final GraphPeriod period;
    public final Calendar startDate;
    public final Calendar endDate;
    public final PortfolioEvolutionViewModel viewModel;

    public PortfolioEvolutionGraphCollector(PortfolioEvolutionViewModel portfolioEvolutionViewModel, Calendar calendar, Calendar calendar2, GraphPeriod graphPeriod) {
        this.viewModel = portfolioEvolutionViewModel;
        this.startDate = calendar;
        this.endDate = calendar2;
        this.period = graphPeriod;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        PortfolioEvolutionViewModel portfolioEvolutionViewModel = this.viewModel;
        // The cast requires getViewModelScope to return a CloseableCoroutineScope; any other scope
        // type would throw ClassCastException here.
        CloseableCoroutineScope scope = (CloseableCoroutineScope) ViewModelKt.getViewModelScope(portfolioEvolutionViewModel);
        PortfolioEvolutionRequest portfolioEvolutionRequest = new PortfolioEvolutionRequest(row.rowId, this.startDate.getTimeInMillis(), this.endDate.getTimeInMillis());
        GraphPeriod graphPeriod = this.period;
        FetchGraphExceptionHandler exceptionHandler = new FetchGraphExceptionHandler(scope, portfolioEvolutionViewModel, graphPeriod);
        // Launched jobs are not kept, so an earlier row's fetch may still finish after a newer one
        // has started.
        BuildersKt.launch(scope, exceptionHandler, CoroutineStart.DEFAULT, (s, c) -> FetchGraphRequestKt.fetchGraphRequest(s, portfolioEvolutionViewModel.serviceRequestHandler, portfolioEvolutionRequest, exceptionHandler, portfolioEvolutionViewModel, graphPeriod, c));
        return Unit.INSTANCE;
    }
}
