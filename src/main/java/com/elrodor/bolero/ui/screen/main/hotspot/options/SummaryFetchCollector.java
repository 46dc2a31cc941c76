/*
 * Flow collector that restarts the streaming hotspot summary request each time an account row is
 * emitted. It cancels both jobs kept from the previous emission and builds a HotspotSummaryRequest
 * from the account number and the row id. It then launches two coroutines in the view model's
 * scope under one shared exception handler. The first launched job goes to the request coroutine
 * and to a completion handler on the request job, and both jobs are kept for the next emission to
 * cancel.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import com.elrodor.bolero.data.model.requests.streaming.hotspot.HotspotSummaryRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.ext.RequestExtKt$streamingNetworkRequest$1;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;

public final class SummaryFetchCollector implements FlowCollector {
    public final String accountNumber;
    public final HotspotOptionsViewModel viewModel;
    private Job activeRequestJob;
    private Job activeTimeoutJob;

    public SummaryFetchCollector(HotspotOptionsViewModel hotspotOptionsViewModel, String accountNumber) {
        this.viewModel = hotspotOptionsViewModel;
        this.accountNumber = accountNumber;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) value;
        // Cancelling before launching means an earlier account's request coroutine is stopped
        // before its replacement starts.
        if (this.activeRequestJob != null) {
            this.activeRequestJob.cancel((CancellationException) null);
        }
        if (this.activeTimeoutJob != null) {
            this.activeTimeoutJob.cancel((CancellationException) null);
        }
        HotspotOptionsViewModel hotspotOptionsViewModel = this.viewModel;
        // The scope comes from the view model itself rather than the constructor, so these jobs
        // end when the view model's scope is closed.
        CloseableCoroutineScope scope = (CloseableCoroutineScope) ViewModelKt.getViewModelScope(hotspotOptionsViewModel);
        String rowId = row.rowId;
        HotspotSummaryRequest hotspotSummaryRequest = new HotspotSummaryRequest(this.accountNumber, rowId);
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        HotspotOptionsViewModel$fetchSummary$1$1$emit$$inlined$streamingNetworkRequest$default$1 exceptionHandler = new HotspotOptionsViewModel$fetchSummary$1$1$emit$$inlined$streamingNetworkRequest$default$1(key, scope, hotspotOptionsViewModel);
        // Launched first so that the request coroutine and the completion handler can be given it.
        Job job = BuildersKt.launch$default(scope, exceptionHandler, null, new HotspotOptionsViewModel$fetchSummary$1$1$emit$$inlined$streamingNetworkRequest$default$2(hotspotOptionsViewModel, null), 2, null);
        ServiceRequestHandler serviceRequestHandler = hotspotOptionsViewModel.requestHandler;
        Job requestJob = BuildersKt.launch$default(scope, exceptionHandler, null, new HotspotOptionsViewModel$fetchSummary$1$1$emit$$inlined$streamingNetworkRequest$default$3(serviceRequestHandler, hotspotSummaryRequest, job, null, hotspotOptionsViewModel), 2, null);
        // Runs when the request job completes, fails or is cancelled, for example by the next
        // emission.
        requestJob.invokeOnCompletion(new RequestExtKt$streamingNetworkRequest$1(job, serviceRequestHandler, hotspotSummaryRequest));
        this.activeRequestJob = requestJob;
        this.activeTimeoutJob = job;
        return Unit.INSTANCE;
    }
}
