/*
 * Starts a markets lookup for each emitted account row. The SearchFacetsRequest it sends carries
 * only the row id, so the result depends on the row alone and no filter state is read. Like the
 * facets collector, it launches in the given scope with a handler object as context. It keeps the
 * last job so that job can be cancelled when the next row arrives.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.generic;

import com.elrodor.bolero.data.model.requests.normal.search.SearchFacetsRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.concurrent.CancellationException;

public final class MarketsRequestCollector implements FlowCollector {
    public final CoroutineScope scope;
    public final SearchFilterDefaultController controller;
    /**
     * Null until the first row is emitted, then always the job of the latest launch.
     */
    private Job lastRequestJob;

    public MarketsRequestCollector(CoroutineScope coroutineScope, SearchFilterDefaultController searchFilterDefaultController) {
        this.scope = coroutineScope;
        this.controller = searchFilterDefaultController;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        // Only rowId is set; search text, security type and facets are left null.
        SearchFacetsRequest searchFacetsRequest = new SearchFacetsRequest(row.rowId, null, null, null);
        ServiceRequestHandler requestHandler = this.controller.serviceRequestHandler;
        SearchFilterDefaultController$requestMarkets$1$1$emit$$inlined$networkRequest$1 networkRequest = new SearchFilterDefaultController$requestMarkets$1$1$emit$$inlined$networkRequest$1(CoroutineExceptionHandler.Key, this.scope, this.controller);
        CoroutineScope coroutineScope = this.scope;
        // Returns without suspending, so every emitted row starts its own request; the previous
        // one is cancelled so only the latest row's markets are applied.
        if (this.lastRequestJob != null) {
            this.lastRequestJob.cancel((CancellationException) null);
        }
        // The job is kept so the following emit can cancel it. Mask 2 selects the default start
        // mode in place of the null argument.
        this.lastRequestJob = BuildersKt.launch$default(coroutineScope, networkRequest, null, new SearchFilterDefaultController$requestMarkets$1$1$emit$$inlined$networkRequest$2(requestHandler, searchFacetsRequest, networkRequest, coroutineScope, null, controller), 2, null);
        return Unit.INSTANCE;
    }
}
