/*
 * For each account row emitted, launches a network request listing that row's pending transfers,
 * sent through the view model's ServiceRequestHandler in the given scope. emit returns without
 * waiting for the request. A later emission starts another request alongside any that are still
 * running.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer;

import com.elrodor.bolero.data.model.requests.normal.cashaccount.CashAccountPendingTransfersRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransferPendingFetcher implements FlowCollector {
    public final CoroutineScope $scope;
    public final CashAccountTransferViewModel $viewModel;

    public TransferPendingFetcher(CoroutineScope scope, CashAccountTransferViewModel viewModel) {
        $scope = scope;
        $viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) value;
        CashAccountPendingTransfersRequest request = new CashAccountPendingTransfersRequest(row.rowId);
        CashAccountTransferViewModel viewModel = $viewModel;
        ServiceRequestHandler serviceRequestHandler = viewModel.serviceRequestHandler;
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        CashAccountTransferViewModel$fetchTransfers$1$1$emit$$inlined$networkRequest$1 networkRequest;
        // The object built from the exception-handler key is the launch context and is handed to
        // the request body as well, so the launch and the body share one instance.
        BuildersKt.launch($scope,
            networkRequest = new CashAccountTransferViewModel$fetchTransfers$1$1$emit$$inlined$networkRequest$1(
                key, $scope, viewModel), CoroutineStart.DEFAULT, new CashAccountTransferViewModel$fetchTransfers$1$1$emit$$inlined$networkRequest$2(
                serviceRequestHandler, request, networkRequest, $scope, null, viewModel));
        return Unit.INSTANCE;
    }
}
