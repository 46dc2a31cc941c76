/*
 * Turns each emitted account row into an option-detail streaming request for one identifier and
 * option symbol. On every emission it first cancels the request and timeout jobs left from the
 * previous emission. It then launches a timeout job and a streaming-request job in the shared
 * $scope, both under one exception handler. The timeout job is launched first because the
 * streaming block and the completion handler both receive it. Both new jobs are kept in fields so
 * the next emission can cancel them, which leaves at most one uncancelled request pair per
 * collector.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options.detail;

import com.elrodor.bolero.data.model.requests.streaming.hotspot.options.HotspotOptionDetailRequest;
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

public final class HotspotOptionDetailCollector implements FlowCollector {

    public final String $identifier;
    public final String $optionSymbol;
    public final CoroutineScope $scope;
    public final HotspotOptionDetailViewModel this$0;
    /**
     * Null until the first emission, then replaced on each emission after the old job has been
     * cancelled.
     */
    private Job activeRequestJob;
    private Job activeTimeoutJob;

    public HotspotOptionDetailCollector(CoroutineScope coroutineScope, String identifier, String optionSymbol, HotspotOptionDetailViewModel hotspotOptionDetailViewModel) {
        this.$scope = coroutineScope;
        this.$identifier = identifier;
        this.$optionSymbol = optionSymbol;
        this.this$0 = hotspotOptionDetailViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // Cancelling with a null cause makes the job use the default cancellation exception.
        if (this.activeRequestJob != null) {
            this.activeRequestJob.cancel((CancellationException) null);
        }
        if (this.activeTimeoutJob != null) {
            this.activeTimeoutJob.cancel((CancellationException) null);
        }
        // The emitted value must be an AccountsResponse.Row, and any other type fails here with a
        // ClassCastException.
        HotspotOptionDetailRequest hotspotOptionDetailRequest = new HotspotOptionDetailRequest(this.$identifier, this.$optionSymbol, ((AccountsResponse.Row) obj).rowId);
        ServiceRequestHandler serviceRequestHandler = this.this$0.serviceRequestHandler;
        CoroutineScope coroutineScope = this.$scope;
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        RequestExceptionHandler exceptionHandler = new RequestExceptionHandler(coroutineScope, this.this$0, this.$optionSymbol);

        Job eventSocketJob = BuildersKt.launch(
                coroutineScope,
                exceptionHandler,
                CoroutineStart.DEFAULT,
                FetchOptionDetailKt.requestTimeoutBlock(this.this$0, this.$optionSymbol)
        );
        Job requestJob = BuildersKt.launch(
                coroutineScope,
                exceptionHandler,
                CoroutineStart.DEFAULT,
                FetchOptionDetailKt.streamingRequestBlock(serviceRequestHandler, hotspotOptionDetailRequest, eventSocketJob, this.this$0, this.$optionSymbol)
        );
        // When the request job ends for any reason, including cancellation by the next emission,
        // this handler receives the timeout job, the request handler and the same request.
        requestJob.invokeOnCompletion(new StreamingNetworkRequestOnCancel(eventSocketJob, serviceRequestHandler, hotspotOptionDetailRequest));
        this.activeRequestJob = requestJob;
        this.activeTimeoutJob = eventSocketJob;
        return Unit.INSTANCE;
    }
}
