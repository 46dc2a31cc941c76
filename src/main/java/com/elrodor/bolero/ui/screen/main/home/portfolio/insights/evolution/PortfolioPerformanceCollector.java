package com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import com.elrodor.bolero.data.model.requests.streaming.portfolio.PortfolioPerformanceRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.ext.StreamingNetworkRequestOnCancel;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.Job;

/**
 * For each emitted account row, starts a streaming performance request for that row's id on a
 * scope taken from the view model.
 */
public final class PortfolioPerformanceCollector implements FlowCollector {
    public final PortfolioEvolutionViewModel viewModel;

    public PortfolioPerformanceCollector(PortfolioEvolutionViewModel portfolioEvolutionViewModel) {
        this.viewModel = portfolioEvolutionViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // A null row fails on rowId, and a non-Row emission fails the cast.
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        PortfolioEvolutionViewModel portfolioEvolutionViewModel = this.viewModel;
        CloseableCoroutineScope scope = (CloseableCoroutineScope) ViewModelKt.getViewModelScope(portfolioEvolutionViewModel);
        PortfolioPerformanceRequest portfolioPerformanceRequest = new PortfolioPerformanceRequest(row.rowId);
        PerformanceExceptionHandler exceptionHandler = new PerformanceExceptionHandler(scope, portfolioEvolutionViewModel);
        // This job must exist before the next launch, because it is passed both to that request
        // body and to the object given to m.
        Job job = BuildersKt.launch(scope, exceptionHandler, CoroutineStart.DEFAULT, (s, c) -> PerformanceTimeoutKt.performanceTimeout(portfolioEvolutionViewModel, c));
        ServiceRequestHandler serviceRequestHandler = portfolioEvolutionViewModel.serviceRequestHandler;
        // Both launches share one handler. The object given to m holds the first job, the handler
        // and the request together.
        BuildersKt.launch(scope, exceptionHandler, CoroutineStart.DEFAULT, (s, c) -> PerformanceRequestKt.performanceRequest(s, serviceRequestHandler, portfolioPerformanceRequest, job, portfolioEvolutionViewModel, c)).invokeOnCompletion(new StreamingNetworkRequestOnCancel(job, serviceRequestHandler, portfolioPerformanceRequest));
        // The continuation is never used, so emit never suspends. Earlier rows' jobs are not
        // cancelled here.
        return Unit.INSTANCE;
    }
}
