/*
 * Reloads the current watchlist's items each time an account row is collected from a flow. Each
 * emit first cancels the request job and timeout job started by the previous emit and clears the
 * view model's items. It then builds a WatchlistItemsRequest from the row id, the watchlist id and
 * the provider's current sort settings. Finally it launches a new timeout job and request job in
 * the given scope. The two job fields are the only state kept between emits, and every emit
 * replaces both.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail;

import kotlinx.coroutines.Job;
import com.elrodor.bolero.data.model.local.sort.SortConfig;
import com.elrodor.bolero.data.model.local.sort.SortOrder;
import com.elrodor.bolero.data.model.local.sort.SortType;
import com.elrodor.bolero.data.model.requests.normal.watchlists.WatchlistItemsRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.ext.StreamingNetworkRequestOnCancel;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;
import com.elrodor.bolero.data.provider.data.WatchlistProvider;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;

public final class AccountRowCollector implements FlowCollector {
    public final WatchlistDetailViewModel viewModel;
    public final CoroutineScope scope;
    /**
     * Fixed for the collector's life; every request built in emit targets this watchlist, whatever
     * account row arrives.
     */
    public final String watchlistId;
    /**
     * Job collecting the streaming response for the latest row. It is null until the first emit,
     * then cancelled and replaced on each later emit.
     */
    private Job activeRequestJob;
    /**
     * Job running awaitStreamingTimeout for the latest row. It is also handed to the request job
     * and its completion handler, and is cancelled together with the request job on the next emit.
     */
    private Job activeTimeoutJob;

    public AccountRowCollector(WatchlistDetailViewModel watchlistDetailViewModel, CoroutineScope coroutineScope, String str) {
        this.viewModel = watchlistDetailViewModel;
        this.scope = coroutineScope;
        this.watchlistId = str;
    }

    // Reloads the watchlist items for the newly emitted account
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The cast expects the collected flow to emit AccountsResponse.Row values; any other type
        // throws ClassCastException before any job is touched.
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        // Both earlier jobs are asked to stop before the list is cleared and the new pair starts.
        // A null cause makes cancel use its default cancellation exception.
        if (this.activeRequestJob != null) {
            this.activeRequestJob.cancel((CancellationException) null);
        }
        if (this.activeTimeoutJob != null) {
            this.activeTimeoutJob.cancel((CancellationException) null);
        }
        WatchlistDetailViewModel watchlistDetailViewModel = this.viewModel;
        // The shared items list is emptied right away, before the new request has produced
        // anything.
        watchlistDetailViewModel.items.clear();
        String str = row.rowId;
        WatchlistProvider watchlistProvider = watchlistDetailViewModel.watchlistProvider;
        SortType sortType = watchlistProvider.sortConfig.getValue().getSortType();
        SortOrder sortOrder = watchlistProvider.sortConfig.getValue().getSortOrder();
        // A missing sort order falls back to ascending, while the sort type is passed on exactly
        // as read.
        if (sortOrder == null) {
            sortOrder = SortOrder.ASCENDING;
        }
        WatchlistItemsRequest watchlistItemsRequest = new WatchlistItemsRequest(str, this.watchlistId, sortType, sortOrder);
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        CoroutineScope coroutineScope = this.scope;
        // One handler instance serves both launched jobs, so a failure in either job reaches the
        // same StreamingRequestExceptionHandler.
        StreamingRequestExceptionHandler exceptionHandler = new StreamingRequestExceptionHandler(coroutineScope, watchlistDetailViewModel);
        // The timeout job is launched first because the request job's block and its completion
        // handler both need a reference to it.
        Job responseJob = BuildersKt.launch(coroutineScope, exceptionHandler, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<CoroutineScope, Continuation<? super Unit>, Object>) (s, c) -> StreamingTimeoutKt.awaitStreamingTimeout(watchlistDetailViewModel, c));
        ServiceRequestHandler handler = watchlistDetailViewModel.serviceRequestHandler;
        Job requestJob = BuildersKt.launch(coroutineScope, exceptionHandler, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<CoroutineScope, Continuation<? super Unit>, Object>) (s, c) -> StreamingRequestCollectorKt.collectStreamingRequest(responseJob, handler, watchlistItemsRequest, watchlistDetailViewModel, c));
        // The completion handler runs however the request job ends, including cancellation by the
        // next emit. It receives the timeout job, the handler and this exact request.
        requestJob.invokeOnCompletion(new StreamingNetworkRequestOnCancel(responseJob, handler, watchlistItemsRequest));
        // Keeping both jobs lets the next emit cancel them before starting its own pair.
        this.activeRequestJob = requestJob;
        this.activeTimeoutJob = responseJob;
        return Unit.INSTANCE;
    }
}
