/*
 * Flow collector that turns each emitted account into a hotspot history request and starts that
 * request in the given scope. For each account row it reads the view model's current pagination
 * cursor and builds the request from the account id, the hotspot id and that cursor. It then
 * launches a coroutine that runs the request through the view model's serviceRequestHandler, with
 * an exception handler bound to the same scope and view model.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.history;

import com.elrodor.bolero.data.model.requests.normal.hotspot.HotspotHistoryRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class HistoryFetchCollector implements FlowCollector {
    public final HotspotHistoryViewModel viewModel;
    public final String hotspotId;
    public final CoroutineScope scope;

    public HistoryFetchCollector(CoroutineScope coroutineScope, HotspotHistoryViewModel hotspotHistoryViewModel, String str) {
        this.scope = coroutineScope;
        this.viewModel = hotspotHistoryViewModel;
        this.hotspotId = str;
    }

    // Launches the history request for every emitted account.
    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        return u(obj, continuation);
    }

    public final Object u(Object obj, Continuation continuation) {
        // Each emitted value must be an AccountsResponse.Row; anything else fails this cast.
        String str = ((AccountsResponse.Row) obj).id;
        HotspotHistoryViewModel hotspotHistoryViewModel = this.viewModel;
        // The cursor is read when the account is emitted, not when the request runs.
        HotspotHistoryRequest hotspotHistoryRequest = new HotspotHistoryRequest(str, this.hotspotId, hotspotHistoryViewModel.getPagination().cursor);
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        CoroutineScope coroutineScope = this.scope;
        HotspotHistoryViewModel$fetchHistory$1$1$emit$$inlined$networkRequest$1 exceptionHandler = new HotspotHistoryViewModel$fetchHistory$1$1$emit$$inlined$networkRequest$1(key, coroutineScope, hotspotHistoryViewModel);
        // launch returns at once, so emit completes before the request does and the collector
        // never suspends on it.
        BuildersKt.launch$default(coroutineScope, exceptionHandler, null, new HotspotHistoryViewModel$fetchHistory$1$1$emit$$inlined$networkRequest$2(hotspotHistoryViewModel.serviceRequestHandler, hotspotHistoryRequest, exceptionHandler, coroutineScope, null, hotspotHistoryViewModel), 2, null);
        return Unit.INSTANCE;
    }
}
