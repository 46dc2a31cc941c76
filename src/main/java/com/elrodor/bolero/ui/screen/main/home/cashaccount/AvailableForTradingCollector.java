/*
 * Collects account rows and, for each one, launches a streamingTimeout coroutine and a
 * streamingAvailableForTrading coroutine in the held scope, handing the timeout job to the request
 * coroutine. lastStreamJob and lastRequestJob keep the newest pair so the next row can cancel it.
 * The request and handler for the new row are built before the previous jobs are cancelled. emit
 * returns Unit at once without suspending.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount;

import com.elrodor.bolero.data.model.requests.streaming.portfolio.PortfolioAvailableRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.ext.StreamingNetworkRequestOnCancel;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.Job;

/**
 * Starts a streaming request for the amount available for trading for every emitted account.
 */
public final class AvailableForTradingCollector implements FlowCollector {
    public final CoroutineScope scope;
    public final CashAccountViewModel viewModel;
    /**
     * Timeout job from the latest emission, or null before the first row.
     */
    private Job lastStreamJob;
    /**
     * Request job from the latest emission, or null before the first row. Its completion handler
     * reacts when it is cancelled here.
     */
    private Job lastRequestJob;

    public AvailableForTradingCollector(CoroutineScope scope, CashAccountViewModel viewModel) {
        this.scope = scope;
        this.viewModel = viewModel;
    }

    /**
     * Called for every row the flow emits. Each call opens another available-for-trading stream
     * keyed by that row's id, and the stream from the previous row is cancelled first.
     */
    @Override
    public final Object emit(Object value, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) value;
        PortfolioAvailableRequest portfolioAvailableRequest = new PortfolioAvailableRequest(row.rowId);
        CashAccountViewModel viewModel = this.viewModel;
        ServiceRequestHandler serviceRequestHandler = viewModel.serviceRequestHandler;
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        CoroutineScope scope = this.scope;
        // One handler per row, used as the context for both launches.
        AvailableForTradingExceptionHandler exceptionHandler = new AvailableForTradingExceptionHandler(key,
                scope, viewModel);
        // Cancels the request job first, then the timeout job. On the first emission both are null
        // and nothing is cancelled.
        if (lastRequestJob != null) {
            lastRequestJob.cancel((CancellationException) null);
        }
        if (lastStreamJob != null) {
            lastStreamJob.cancel((CancellationException) null);
        }
        // Must exist before the request launch, because the request function takes streamJob as an
        // argument.
        Job streamJob = BuildersKt.launch(scope, exceptionHandler, CoroutineStart.DEFAULT,
                (s, c) -> StreamingTimeoutKt.streamingTimeout(viewModel, c));
        Job requestJob = BuildersKt.launch(scope, exceptionHandler, CoroutineStart.DEFAULT,
                (s, c) -> StreamingAvailableForTradingKt.streamingAvailableForTrading(serviceRequestHandler,
                portfolioAvailableRequest, streamJob, viewModel, c));
        // Runs on any completion of requestJob, including cancellation by the next emission. It
        // holds this row's timeout job, handler and request.
        requestJob.invokeOnCompletion(new StreamingNetworkRequestOnCancel(streamJob, serviceRequestHandler, portfolioAvailableRequest));
        // Saved so the next emit can cancel them.
        lastStreamJob = streamJob;
        lastRequestJob = requestJob;
        return Unit.INSTANCE;
    }
}
