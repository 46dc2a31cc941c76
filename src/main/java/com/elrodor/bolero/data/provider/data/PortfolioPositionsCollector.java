/*
 * Restarts the portfolio-positions stream each time an account row is emitted. Each emit builds a
 * request from the row id and the provider's current sort type and order, then cancels the
 * previous request and timeout jobs. It launches a new timeout job and a new request job under a
 * fresh SupervisorJob that carries a PortfolioStreamingExceptionHandler. The request job receives
 * the timeout job, and its completion hook receives the timeout job, the handler and the request.
 * Both jobs are kept so the next emit can cancel them.
 */
package com.elrodor.bolero.data.provider.data;

import com.elrodor.bolero.data.model.requests.streaming.portfolio.PortfolioPositionsRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.ext.StreamingNetworkRequestOnCancel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import java.util.concurrent.CancellationException;

public final class PortfolioPositionsCollector implements FlowCollector {
    public final CoroutineScope scope;
    public final PortfolioProvider provider;
    private Job previousTimeoutJob;
    private Job previousRequestJob;

    public PortfolioPositionsCollector(CoroutineScope coroutineScope, PortfolioProvider portfolioProvider) {
        this.scope = coroutineScope;
        this.provider = portfolioProvider;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        String rowId = ((AccountsResponse.Row) obj).rowId;
        PortfolioProvider portfolioProvider = this.provider;
        // The sort settings are read at emission time, so a sort change made later does not alter
        // this request.
        PortfolioPositionsRequest portfolioPositionsRequest = new PortfolioPositionsRequest(rowId, portfolioProvider.getSortConfig().getSortType(), portfolioProvider.getSortConfig().getSortOrder());
        CoroutineScope coroutineScope = this.scope;
        if (previousRequestJob != null) {
            previousRequestJob.cancel((CancellationException) null);
        }
        if (previousTimeoutJob != null) {
            previousTimeoutJob.cancel((CancellationException) null);
        }
        PortfolioStreamingExceptionHandler exceptionHandler = new PortfolioStreamingExceptionHandler(CoroutineExceptionHandler.Key, coroutineScope, portfolioProvider);
        // Under a supervisor the handler takes a failure and publishes Error, instead of the failure
        // cancelling the refresh.
        CompletableJob supervisor = SupervisorKt.SupervisorJob(coroutineScope.getCoroutineContext().get(Job.Key));
        CoroutineContext context = supervisor.plus(exceptionHandler);
        Job job = BuildersKt.launch(coroutineScope, context, CoroutineStart.DEFAULT, (s, c) -> new PortfolioStreamingTimeoutJob(portfolioProvider).invoke(c));
        Job requestJob = BuildersKt.launch(coroutineScope, context, CoroutineStart.DEFAULT, (s, c) -> new PortfolioStreamingRequestJob(portfolioProvider.serviceRequestHandler, portfolioPositionsRequest, job, portfolioProvider).invoke(c));
        // complete() lets the supervisor finish once both children finish, instead of staying
        // active. After this call no new children can join it.
        supervisor.complete();
        requestJob.invokeOnCompletion(new StreamingNetworkRequestOnCancel(job, portfolioProvider.serviceRequestHandler, portfolioPositionsRequest));
        previousTimeoutJob = job;
        previousRequestJob = requestJob;
        return Unit.INSTANCE;
    }
}
