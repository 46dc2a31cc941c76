/*
 * Collects account rows from a flow. For each emitted row it builds a transaction detail request
 * from that row's id and the fixed transaction id. It then passes the request to
 * launchNetworkRequest with the view model's request handler and the collecting scope. It also
 * passes a fresh exception handler tied to the same scope and view model. Emitting several rows
 * makes one such call per row.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.history.detail;

import com.elrodor.bolero.data.model.requests.normal.portfolio.PortfolioTransactionDetailRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class DetailEmitter implements FlowCollector {
    public final CoroutineScope scope;
    public final String transactionId;
    public final HotspotHistoryDetailViewModel viewModel;

    public DetailEmitter(CoroutineScope scope, String transactionId, HotspotHistoryDetailViewModel viewModel) {
        this.scope = scope;
        this.transactionId = transactionId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Any emitted value that is not an AccountsResponse.Row throws ClassCastException here.
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        PortfolioTransactionDetailRequest portfolioTransactionDetailRequest = new PortfolioTransactionDetailRequest(row.rowId, transactionId);
        HotspotHistoryDetailViewModel hotspotHistoryDetailViewModel = viewModel;
        ServiceRequestHandler serviceRequestHandler = hotspotHistoryDetailViewModel.serviceRequestHandler;
        NetworkRequestExceptionHandler exceptionHandler = new NetworkRequestExceptionHandler(scope, hotspotHistoryDetailViewModel);
        // emit returns Unit right after this call and never uses the continuation.
        NetworkRequestKt.launchNetworkRequest(serviceRequestHandler, portfolioTransactionDetailRequest, exceptionHandler, scope, hotspotHistoryDetailViewModel);
        return Unit.INSTANCE;
    }
}
