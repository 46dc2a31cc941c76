/*
 * Starts a streamed asset allocation request for each account row emitted by a flow, paired with a
 * timeout job, and cancels the pair of the previous row. Each emit cancels the old pair, launches
 * AssetAllocationTimeout and then AssetAllocationStream on the shared scope, and registers a
 * completion hook. That hook receives the timeout job, the handler and the request when the stream
 * job completes or is cancelled. Both jobs share one AssetAllocationExceptionHandler bound to the
 * controller.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.insights;

import com.elrodor.bolero.data.model.requests.streaming.portfolio.PortfolioAssetAllocationRequest;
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

public final class PortfolioAssetAllocationCollector implements FlowCollector {
    public final PortfolioInsightsController controller;
    public final CoroutineScope scope;
    /**
     * Both job fields are null until the first emit. After that they point to the last launched
     * pair, which the next emit cancels.
     */
    private Job activeRequestJob;
    private Job activeTimeoutJob;

    public PortfolioAssetAllocationCollector(CoroutineScope coroutineScope, PortfolioInsightsController portfolioInsightsController) {
        this.scope = coroutineScope;
        this.controller = portfolioInsightsController;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        // A null field means nothing has been launched yet. Otherwise the previous row's stream
        // and timeout are cancelled before the new row's jobs start.
        if (this.activeRequestJob != null) {
            this.activeRequestJob.cancel((CancellationException) null);
        }
        if (this.activeTimeoutJob != null) {
            this.activeTimeoutJob.cancel((CancellationException) null);
        }
        PortfolioAssetAllocationRequest portfolioAssetAllocationRequest = new PortfolioAssetAllocationRequest(row.rowId);
        PortfolioInsightsController portfolioInsightsController = this.controller;
        ServiceRequestHandler serviceRequestHandler = portfolioInsightsController.serviceRequestHandler;
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        CoroutineScope coroutineScope = this.scope;
        AssetAllocationExceptionHandler exceptionHandler = new AssetAllocationExceptionHandler(key, coroutineScope, portfolioInsightsController);
        // The timeout is launched first because the stream receives its Job, and the completion
        // hook on the next line receives it too.
        Job job = BuildersKt.launch(coroutineScope, exceptionHandler, CoroutineStart.DEFAULT, (s, c) -> new AssetAllocationTimeout(portfolioInsightsController).run(c));
        Job requestJob = BuildersKt.launch(coroutineScope, exceptionHandler, CoroutineStart.DEFAULT, (s, c) -> new AssetAllocationStream(serviceRequestHandler, portfolioAssetAllocationRequest, job, portfolioInsightsController).run(c));
        requestJob.invokeOnCompletion(new StreamingNetworkRequestOnCancel(job, serviceRequestHandler, portfolioAssetAllocationRequest));
        this.activeRequestJob = requestJob;
        this.activeTimeoutJob = job;
        // The continuation is never used, so emit never suspends. Jobs from the previous row are
        // cancelled above.
        return Unit.INSTANCE;
    }
}
