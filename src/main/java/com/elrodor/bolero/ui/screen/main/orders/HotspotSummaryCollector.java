/*
 * Turns each account row emitted by a flow into a streaming hotspot summary request for the
 * collector's fixed account id. Every emission first cancels the request job and timeout job kept
 * from the previous emission. It then launches a new pair in the shared scope under one exception
 * handler and stores them, so a newer row replaces the running stream. The request coroutine is
 * given the timeout job. A completion callback on the request job receives the same timeout job,
 * handler and request object.
 */
package com.elrodor.bolero.ui.screen.main.orders;

import com.elrodor.bolero.data.model.requests.streaming.hotspot.HotspotSummaryRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.ext.StreamingNetworkRequestOnCancel;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;


import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.Job;

public final class HotspotSummaryCollector implements FlowCollector {

    public final CoroutineScope scope;
    public final OrderViewModel viewModel;
    public final String accountId;
    /**
     * Request job of the latest emission. It is null until the first emit and is replaced on each
     * later one.
     */
    private Job activeRequestJob;
    /**
     * Timeout job launched alongside activeRequestJob. It is also passed into the request
     * coroutine and the completion callback.
     */
    private Job activeTimeoutJob;

    public HotspotSummaryCollector(CoroutineScope coroutineScope, String str, OrderViewModel orderViewModel) {
        this.scope = coroutineScope;
        this.accountId = str;
        this.viewModel = orderViewModel;
    }

    // Starts the streaming summary request for the emitted account row.
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        // The null checks cover the first emission, when no jobs exist yet. Cancelling with a null
        // cause uses the default cancellation exception.
        if (this.activeRequestJob != null) {
            this.activeRequestJob.cancel((CancellationException) null);
        }
        if (this.activeTimeoutJob != null) {
            this.activeTimeoutJob.cancel((CancellationException) null);
        }
        // Pairs the collector's fixed account id with the id of the emitted row. A null emission
        // would fail when row.rowId is read.
        HotspotSummaryRequest hotspotSummaryRequest = new HotspotSummaryRequest(this.accountId, row.rowId);
        ServiceRequestHandler serviceRequestHandler = this.viewModel.getServiceRequestHandler();
        OrderViewModel viewModel = this.viewModel;
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        CoroutineScope coroutineScope = this.scope;
        StreamingNetworkRequestExceptionHandler coroutineExceptionHandler = new StreamingNetworkRequestExceptionHandler(key, coroutineScope, this.viewModel);
        // The timeout coroutine is launched first because its Job must already exist when the
        // request coroutine is built, which takes it as an argument.
        Job asyncJob = BuildersKt.launch(coroutineScope, coroutineExceptionHandler, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<CoroutineScope, Continuation<? super Unit>, Object>) (s, c) -> new StreamingNetworkRequestTimeout(viewModel).invoke(c));
        // The pair of jobs started by the previous emission is cancelled above.
        Job job = BuildersKt.launch(coroutineScope, coroutineExceptionHandler, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<CoroutineScope, Continuation<? super Unit>, Object>) (s, c) -> new StreamingNetworkRequestLaunch(serviceRequestHandler, hotspotSummaryRequest, asyncJob, viewModel).invoke(c));
        // The callback is registered on the request job, so it runs however that job ends,
        // including cancellation by the next emission. It gets the timeout job, the handler and
        // the same request instance.
        job.invokeOnCompletion(new StreamingNetworkRequestOnCancel(asyncJob, serviceRequestHandler, hotspotSummaryRequest));
        // Both jobs are stored only after both launches, so the next emit cancels exactly this
        // pair.
        this.activeRequestJob = job;
        this.activeTimeoutJob = asyncJob;
        return Unit.INSTANCE;
    }
}
