/*
 * Replaces the hotspot summary request whenever an account row is emitted. Each emission cancels
 * the request and timeout jobs started by the previous emission, then launches a new request for
 * the captured notation and that row's id. The two jobs are kept in fields so the next emission
 * can cancel them. The first emission finds both null and cancels nothing.
 */
package com.elrodor.bolero.ui.screen.main.hotspot;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import com.elrodor.bolero.data.model.requests.streaming.hotspot.HotspotSummaryRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;

public final class SummaryFetchCollector implements FlowCollector {
    public final String $iwNotation;
    public final HotspotViewModel this$0;
    /**
     * Request job from the last emission. It is null until the first emission and is cancelled at
     * the start of the next one.
     */
    private Job activeRequestJob;
    /**
     * Timeout job paired with the request job above and replaced together with it.
     */
    private Job activeTimeoutJob;

    public SummaryFetchCollector(HotspotViewModel hotspotViewModel, String str) {
        this.this$0 = hotspotViewModel;
        this.$iwNotation = str;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        // Cancelling before launching stops the older row's summary work before the newer row's
        // request starts.
        if (this.activeRequestJob != null) {
            this.activeRequestJob.cancel((CancellationException) null);
        }
        if (this.activeTimeoutJob != null) {
            this.activeTimeoutJob.cancel((CancellationException) null);
        }
        HotspotViewModel viewModel = this.this$0;
        CloseableCoroutineScope scope = (CloseableCoroutineScope) ViewModelKt.getViewModelScope(viewModel);
        // Unlike the description, documents and news fetches, this request also includes the row's
        // id, so a new row produces a different request.
        HotspotSummaryRequest request = new HotspotSummaryRequest(this.$iwNotation, row.rowId);
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        SummaryExceptionHandler exceptionHandler = new SummaryExceptionHandler(key, scope, viewModel, this.$iwNotation);
        // The timeout job is created before the request so it can be passed both into the fetch
        // and into the completion handler.
        Job streamJob = SummaryTimeoutKt.summaryTimeoutJob(viewModel, this.$iwNotation);
        ServiceRequestHandler handler = viewModel.serviceRequestHandler;
        // The request job gets a completion handler that also receives the stream job, the handler and the request.
        Job requestJob = BuildersKt.launch(scope, exceptionHandler, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> FetchSummaryRequestKt.fetchSummaryRequest(handler, request, streamJob, viewModel, this.$iwNotation, c));
        requestJob.invokeOnCompletion(new com.elrodor.bolero.data.network.ext.StreamingNetworkRequestOnCancel(streamJob, handler, request));
        // Both jobs are stored only after launch succeeds, so the next emission cancels exactly
        // this pair.
        this.activeRequestJob = requestJob;
        this.activeTimeoutJob = streamJob;
        return Unit.INSTANCE;
    }
}
