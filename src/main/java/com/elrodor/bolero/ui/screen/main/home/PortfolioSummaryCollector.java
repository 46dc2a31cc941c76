/*
 * Turns each account row from a flow into two coroutines in the given scope: one runs
 * SummaryTimeout against the view model, and the other runs SummaryStreamRequest, which receives
 * the timeout coroutine's Job. The two Job fields hold the latest pair, and the next emission
 * cancels that pair before it launches its own. Both launches in one emission share one
 * SummaryExceptionHandler. emit never suspends and returns Unit as soon as both coroutines are
 * launched.
 */
package com.elrodor.bolero.ui.screen.main.home;

import com.elrodor.bolero.data.model.requests.streaming.portfolio.PortfolioSummaryRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.ext.StreamingNetworkRequestOnCancel;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.Job;

/**
 * Starts a streaming portfolio summary request for every emitted account.
 */
public final class PortfolioSummaryCollector implements FlowCollector {
    /**
     * Scope for every launch, also handed to each emission's exception handler.
     */
    public final CoroutineScope scope;
    public final HomeViewModel viewModel;
    /**
     * Null until the first emission; after that, the request job from the most recent emission.
     */
    private Job activeRequestJob;
    /**
     * Null until the first emission; after that, the SummaryTimeout job launched alongside
     * activeRequestJob.
     */
    private Job activeTimeoutJob;

    public PortfolioSummaryCollector(CoroutineScope scope, HomeViewModel viewModel) {
        this.scope = scope;
        this.viewModel = viewModel;
    }

    /**
     * Runs once per emitted row. Each emission starts a new stream for that row's id, and the
     * stream from the previous emission is cancelled first.
     */
    @Override
    public final Object emit(Object value, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) value;
        // The null checks cover the first emission, when nothing has been launched yet. Cancelling
        // both jobs first means the streams for earlier rows are asked to stop before the new ones
        // start.
        if (this.activeRequestJob != null) {
            this.activeRequestJob.cancel((CancellationException) null);
        }
        if (this.activeTimeoutJob != null) {
            this.activeTimeoutJob.cancel((CancellationException) null);
        }
        PortfolioSummaryRequest portfolioSummaryRequest = new PortfolioSummaryRequest(row.rowId);
        HomeViewModel viewModel = this.viewModel;
        ServiceRequestHandler serviceRequestHandler = viewModel.serviceRequestHandler;
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        CoroutineScope scope = this.scope;
        // A new handler for each emission, shared by both launches below, so a failure in either
        // coroutine goes to the same handler.
        SummaryExceptionHandler exceptionHandler = new SummaryExceptionHandler(key,
                scope, viewModel);
        // Launched first because the request coroutine below captures streamJob, so the request
        // lambda cannot be built until streamJob exists.
        Job streamJob = BuildersKt.launch(scope, exceptionHandler, CoroutineStart.DEFAULT,
                (s, c) -> new SummaryTimeout(viewModel).invoke(c));
        // The returned job is given an object holding the stream job, the handler and
        // this same request.
        Job requestJob = BuildersKt.launch(scope, exceptionHandler, CoroutineStart.DEFAULT,
                (s, c) -> new SummaryStreamRequest(serviceRequestHandler,
                portfolioSummaryRequest, streamJob, viewModel).invoke(c));
        // Runs when requestJob completes for any reason, including cancellation by a later
        // emission.
        requestJob.invokeOnCompletion(new StreamingNetworkRequestOnCancel(streamJob, serviceRequestHandler, portfolioSummaryRequest));
        // Replaces the pair that was cancelled above; the next emit cancels these two.
        this.activeRequestJob = requestJob;
        this.activeTimeoutJob = streamJob;
        return Unit.INSTANCE;
    }
}
