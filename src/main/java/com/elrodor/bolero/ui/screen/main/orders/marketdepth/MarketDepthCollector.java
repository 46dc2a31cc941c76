/*
 * Restarts the market depth stream for a fixed symbol each time a flow emits an account row. The
 * running job lives on the view model in marketDepthJob, so it is shared with any code that reads
 * or replaces that field. Each emission cancels that job, then launches a start coroutine and a
 * request coroutine in the view model's scope under one exception handler. It stores the new
 * request job back on the view model. The request coroutine and a completion callback both receive
 * the start job.
 */
package com.elrodor.bolero.ui.screen.main.orders.marketdepth;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import com.elrodor.bolero.data.model.requests.streaming.orders.MarketDepthRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.ext.RequestExtKt$streamingNetworkRequest$1;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.Job;

public final class MarketDepthCollector implements FlowCollector {
    public final MarketDepthViewModel viewModel;
    public final String symbol;

    public MarketDepthCollector(MarketDepthViewModel viewModel, String symbol) {
        this.viewModel = viewModel;
        this.symbol = symbol;
    }

    // Cancels the running market depth stream and starts a new one for the emitted account row.
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        // The job is read from the view model, not the collector, so whatever job that field holds
        // is cancelled. It is null before the first stream.
        Job job = this.viewModel.marketDepthJob;
        if (job != null) {
            job.cancel(null);
        }
        // The cast assumes the view model scope is a CloseableCoroutineScope. Coroutines launched
        // in it are cancelled when the view model is cleared.
        CloseableCoroutineScope coroutineScope = (CloseableCoroutineScope) ViewModelKt.getViewModelScope(this.viewModel);
        // Built once per emission and shared by the request coroutine and the completion callback.
        MarketDepthRequest marketDepthRequest = new MarketDepthRequest(row.rowId, this.symbol);
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        MarketDepthViewModel$fetchMarketDepth$1$1$emit$$inlined$streamingNetworkRequest$default$1 coroutineExceptionHandler = new MarketDepthViewModel$fetchMarketDepth$1$1$emit$$inlined$streamingNetworkRequest$default$1(key, coroutineScope, this.viewModel);
        // Launched before the request coroutine because its Job is an argument of that coroutine.
        // The null passed here and below goes to the coroutine classes as given.
        Job startStreamingHandler = BuildersKt.launch(coroutineScope, coroutineExceptionHandler, CoroutineStart.DEFAULT, new MarketDepthViewModel$fetchMarketDepth$1$1$emit$$inlined$streamingNetworkRequest$default$2(null, this.viewModel));
        ServiceRequestHandler requestHandler = this.viewModel.serviceRequestHandler;
        Job requestJob = BuildersKt.launch(coroutineScope, coroutineExceptionHandler, CoroutineStart.DEFAULT, new MarketDepthViewModel$fetchMarketDepth$1$1$emit$$inlined$streamingNetworkRequest$default$3(requestHandler, marketDepthRequest, startStreamingHandler, null, this.viewModel));
        // The callback runs when requestJob finishes for any reason, including cancellation at the
        // top of this method on the next emission.
        requestJob.invokeOnCompletion(new RequestExtKt$streamingNetworkRequest$1(startStreamingHandler, requestHandler, marketDepthRequest));
        // Only the request job is stored. The start job is reached through the request coroutine
        // and the callback.
        this.viewModel.marketDepthJob = requestJob;
        return Unit.INSTANCE;
    }
}
