/*
 * Turns each emitted account row into a facets search request and launches it as a network request
 * in the given scope. The request joins the row id with the controller's search text, security
 * type and selected facets, read at emit time, so each row uses the filters as they are then. The
 * handler object, built from the exception key, the scope and the controller, is both the
 * coroutine context for the launch and an argument to the request block. lastRequestJob is the
 * only mutable state, and it carries over from one emit to the next.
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

public final class FacetsRequestCollector implements FlowCollector {
    public final CoroutineScope scope;
    public final SearchFilterDefaultController controller;
    /**
     * Job of the most recent launch; null until the first emit.
     */
    private Job lastRequestJob;

    public FacetsRequestCollector(CoroutineScope coroutineScope, SearchFilterDefaultController searchFilterDefaultController) {
        this.scope = coroutineScope;
        this.controller = searchFilterDefaultController;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        // The defaultBuilder state value is cast to SearchFilterDefaultBuilder, so that state must
        // hold that type or the cast throws.
        SearchFacetsRequest searchFacetsRequest = new SearchFacetsRequest(row.rowId, this.controller.searchFilterBuilder.getSearchText().getText(), this.controller.searchFilterBuilder.getSecurityType(), ((SearchFilterDefaultBuilder) this.controller.searchFilterBuilder.defaultBuilder.getValue()).getFacets());
        SearchFilterDefaultController searchFilterDefaultController = this.controller;
        ServiceRequestHandler requestHandler = this.controller.serviceRequestHandler;
        // Passed as the launch context below and also into the request block, so both share the
        // same handler.
        SearchFilterDefaultController$requestFacets$1$1$emit$$inlined$networkRequest$1 networkRequest = new SearchFilterDefaultController$requestFacets$1$1$emit$$inlined$networkRequest$1(CoroutineExceptionHandler.Key, this.scope, this.controller);
        CoroutineScope coroutineScope = this.scope;
        // Returns Unit without suspending, so the collector never waits for a request to finish;
        // the previous request is cancelled so only the latest row's response is applied.
        if (this.lastRequestJob != null) {
            this.lastRequestJob.cancel((CancellationException) null);
        }
        // The job is stored so the next emit can cancel it. The mask 2 makes launch$default use
        // the default start mode for the null argument, so the request is scheduled at once.
        this.lastRequestJob = BuildersKt.launch$default(coroutineScope, networkRequest, null, new SearchFilterDefaultController$requestFacets$1$1$emit$$inlined$networkRequest$2(requestHandler, searchFacetsRequest, networkRequest, coroutineScope, null, searchFilterDefaultController), 2, null);
        return Unit.INSTANCE;
    }
}
