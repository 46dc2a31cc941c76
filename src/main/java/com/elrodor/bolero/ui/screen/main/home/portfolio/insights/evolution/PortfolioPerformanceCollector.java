/*
 * Streams portfolio performance for each account row emitted by a flow on the view model's scope,
 * and cancels the stream and timeout of the previous row. Each emit builds the request and cancels
 * the old jobs. It then launches performanceTimeout followed by performanceRequest. Finally it
 * registers a completion hook that receives the timeout job, the handler and the request. The two
 * job fields are shared between emit and cancel.
 */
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

import java.util.concurrent.CancellationException;

public final class PortfolioPerformanceCollector implements FlowCollector {
    public final PortfolioEvolutionViewModel viewModel;
    /**
     * Both fields are null before the first emit. After cancel they still point to the cancelled
     * jobs until the next emit replaces them.
     */
    private Job timeoutJob;
    private Job requestJob;

    public PortfolioPerformanceCollector(PortfolioEvolutionViewModel portfolioEvolutionViewModel) {
        this.viewModel = portfolioEvolutionViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        PortfolioEvolutionViewModel portfolioEvolutionViewModel = this.viewModel;
        CloseableCoroutineScope scope = (CloseableCoroutineScope) ViewModelKt.getViewModelScope(portfolioEvolutionViewModel);
        PortfolioPerformanceRequest portfolioPerformanceRequest = new PortfolioPerformanceRequest(row.rowId);
        PerformanceExceptionHandler exceptionHandler = new PerformanceExceptionHandler(scope, portfolioEvolutionViewModel);
        // cancel runs after the request and handler are built but before the launches, so the
        // fields still hold the previous row's jobs when they are cancelled.
        cancel();
        // The timeout is launched first so that its Job can be passed to performanceRequest and to
        // the completion hook.
        Job job = BuildersKt.launch(scope, exceptionHandler, CoroutineStart.DEFAULT, (s, c) -> PerformanceTimeoutKt.performanceTimeout(portfolioEvolutionViewModel, c));
        this.timeoutJob = job;
        ServiceRequestHandler serviceRequestHandler = portfolioEvolutionViewModel.serviceRequestHandler;
        this.requestJob = BuildersKt.launch(scope, exceptionHandler, CoroutineStart.DEFAULT, (s, c) -> PerformanceRequestKt.performanceRequest(s, serviceRequestHandler, portfolioPerformanceRequest, job, portfolioEvolutionViewModel, c));
        this.requestJob.invokeOnCompletion(new StreamingNetworkRequestOnCancel(job, serviceRequestHandler, portfolioPerformanceRequest));
        // The continuation is never used, so emit never suspends. Earlier rows' jobs are
        // cancelled before the new ones are launched.
        return Unit.INSTANCE;
    }

    /**
     * Cancels the stream and timeout started for the last row; collectPerformance calls it when its
     * collection ends, as they run on the view-model scope.
     */
    public final void cancel() {
        // The null checks cover a call made before any emit. Cancelling a Job that has already
        // finished or been cancelled has no effect, so repeated calls do not fail.
        if (this.requestJob != null) {
            this.requestJob.cancel((CancellationException) null);
        }
        if (this.timeoutJob != null) {
            this.timeoutJob.cancel((CancellationException) null);
        }
    }
}
