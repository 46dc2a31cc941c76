/*
 * Keeps one live order-book stream running for the most recently emitted account row. Each emit
 * cancels the jobs left by the previous emission and clears the provider's statuses. It then
 * launches a timeout watcher and a streaming request on the scope, and the request is handed the
 * watcher job. When the request finishes, a StreamingNetworkRequestOnCancel receives the watcher,
 * the serviceRequestHandler and the request. Both new jobs are stored so that the next row can
 * stop them.
 */
package com.elrodor.bolero.data.provider.data;

import com.elrodor.bolero.data.model.requests.streaming.orders.OrderBookRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.ext.StreamingNetworkRequestOnCancel;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.Job;

public final class OrderBookStreamCollector implements FlowCollector {
    public final OrderExecutionProvider provider;
    public final CoroutineScope scope;
    /**
     * Timeout-watcher job from the last emit; null before the first row.
     */
    private Job activeJob;
    /**
     * Streaming request job from the last emit; null before the first row.
     */
    private Job activeRequestJob;

    public OrderBookStreamCollector(OrderExecutionProvider orderExecutionProvider, CoroutineScope coroutineScope) {
        this.provider = orderExecutionProvider;
        this.scope = coroutineScope;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        // The old request is cancelled before its watcher, and both are cancelled before anything
        // new is launched, so the previous stream is told to stop before the next one begins.
        if (activeRequestJob != null) {
            activeRequestJob.cancel((CancellationException) null);
        }
        if (activeJob != null) {
            activeJob.cancel((CancellationException) null);
        }
        OrderExecutionProvider orderExecutionProvider = this.provider;
        // Cleared so that nothing from the previous row's stream remains in the provider when the
        // new stream starts.
        orderExecutionProvider.statuses = null;
        OrderBookRequest orderBookRequest = new OrderBookRequest(row.rowId, true);
        CoroutineScope coroutineScope = this.scope;
        OrderExecutionRequestExceptionHandler exceptionHandler = new OrderExecutionRequestExceptionHandler(coroutineScope, orderExecutionProvider);
        Job job = BuildersKt.launch(coroutineScope, exceptionHandler, CoroutineStart.DEFAULT, (s, c) -> StreamingTimeoutWatcherKt.watchStreamingTimeout(orderExecutionProvider, c));
        Job requestJob = BuildersKt.launch(coroutineScope, exceptionHandler, CoroutineStart.DEFAULT, (s, c) -> StreamingRequestLauncherKt.launchStreamingRequest(s, orderExecutionProvider.serviceRequestHandler, orderBookRequest, job, orderExecutionProvider, c));
        requestJob.invokeOnCompletion(new StreamingNetworkRequestOnCancel(job, orderExecutionProvider.serviceRequestHandler, orderBookRequest));
        activeJob = job;
        activeRequestJob = requestJob;
        return Unit.INSTANCE;
    }
}
