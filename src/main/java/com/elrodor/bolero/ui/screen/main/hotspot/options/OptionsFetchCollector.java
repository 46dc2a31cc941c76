/*
 * Flow collector that restarts the streaming options request each time an account row is emitted.
 * It cancels both jobs kept from the previous emission. It then builds a HotspotOptionsRequest
 * from the account number, the row id and the filter builder's current days-left and market
 * values, and launches two coroutines in the given scope under one shared exception handler. The
 * first launched job is passed to the request coroutine and to a completion handler on the request
 * job, and both jobs are stored for the next emission to cancel.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options;

import com.elrodor.bolero.data.model.requests.streaming.hotspot.options.HotspotOptionsRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.ext.RequestExtKt$streamingNetworkRequest$1;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;

public final class OptionsFetchCollector implements FlowCollector {
    public final String accountNumber;
    public final CoroutineScope scope;
    public final HotspotOptionsViewModel viewModel;
    /**
     * Null until the first emission; after that, the request job of the latest one.
     */
    private Job activeRequestJob;
    /**
     * Job launched just before the request job on the latest emission; null until the first.
     */
    private Job activeTimeoutJob;

    public OptionsFetchCollector(CoroutineScope coroutineScope, HotspotOptionsViewModel hotspotOptionsViewModel, String accountNumber) {
        this.scope = coroutineScope;
        this.viewModel = hotspotOptionsViewModel;
        this.accountNumber = accountNumber;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The previous account's request and timeout stop before this account's start.
        if (this.activeRequestJob != null) {
            this.activeRequestJob.cancel((CancellationException) null);
        }
        if (this.activeTimeoutJob != null) {
            this.activeTimeoutJob.cancel((CancellationException) null);
        }
        String rowId = ((AccountsResponse.Row) value).rowId;
        HotspotOptionsViewModel hotspotOptionsViewModel = this.viewModel;
        // Filter values are read now, so changing a filter alone does not reissue the request;
        // only a new emission does.
        HotspotOptionsRequest hotspotOptionsRequest = new HotspotOptionsRequest(this.accountNumber, rowId, (Long) hotspotOptionsViewModel.filterBuilder.daysLeft.getValue(), (String) hotspotOptionsViewModel.filterBuilder.selectedMarket.getValue());
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        CoroutineScope coroutineScope = this.scope;
        HotspotOptionsViewModel$fetchOptions$1$1$emit$$inlined$streamingNetworkRequest$default$1 exceptionHandler = new HotspotOptionsViewModel$fetchOptions$1$1$emit$$inlined$streamingNetworkRequest$default$1(key, coroutineScope, hotspotOptionsViewModel);
        // Launched first so that it exists before the request coroutine, which takes it as an
        // argument.
        Job job = BuildersKt.launch$default(coroutineScope, exceptionHandler, null, new HotspotOptionsViewModel$fetchOptions$1$1$emit$$inlined$streamingNetworkRequest$default$2(hotspotOptionsViewModel, null), 2, null);
        ServiceRequestHandler serviceRequestHandler = hotspotOptionsViewModel.requestHandler;
        Job requestJob = BuildersKt.launch$default(coroutineScope, exceptionHandler, null, new HotspotOptionsViewModel$fetchOptions$1$1$emit$$inlined$streamingNetworkRequest$default$3(serviceRequestHandler, hotspotOptionsRequest, job, null, hotspotOptionsViewModel), 2, null);
        // Runs when the request job ends for any reason, including cancellation by the next
        // emission.
        requestJob.invokeOnCompletion(new RequestExtKt$streamingNetworkRequest$1(job, serviceRequestHandler, hotspotOptionsRequest));
        this.activeRequestJob = requestJob;
        this.activeTimeoutJob = job;
        return Unit.INSTANCE;
    }
}
