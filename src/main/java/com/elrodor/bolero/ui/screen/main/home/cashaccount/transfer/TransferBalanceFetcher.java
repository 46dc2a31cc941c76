/*
 * For each account row emitted, starts a streaming request for that row's transfer balance and
 * keeps at most one such pair of coroutines alive per collector. Before launching, it cancels the
 * stream and request jobs left by the previous emission. It then launches a stream coroutine and a
 * request coroutine that is handed the stream job, and stores both jobs for the next emission to
 * cancel. emit does not wait for either coroutine.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer;

import com.elrodor.bolero.data.model.requests.streaming.cashaccount.CashAccountTransferBalanceRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.ext.RequestExtKt$streamingNetworkRequest$1;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.Job;

import java.util.concurrent.CancellationException;

public final class TransferBalanceFetcher implements FlowCollector {
    public final CoroutineScope $scope;
    public final CashAccountTransferViewModel $viewModel;
    /**
     * Jobs from the latest emission; both are null until the first one.
     */
    private Job activeStreamJob;
    private Job activeRequestJob;

    public TransferBalanceFetcher(CoroutineScope scope, CashAccountTransferViewModel viewModel) {
        $scope = scope;
        $viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) value;
        CashAccountTransferBalanceRequest request = new CashAccountTransferBalanceRequest(row.rowId);
        CashAccountTransferViewModel viewModel = $viewModel;
        ServiceRequestHandler serviceRequestHandler = viewModel.serviceRequestHandler;
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        // Cancelling first means a change of account stops the old account's request and stream
        // before the new ones start.
        if (activeRequestJob != null) {
            activeRequestJob.cancel((CancellationException) null);
        }
        if (activeStreamJob != null) {
            activeStreamJob.cancel((CancellationException) null);
        }
        // The same object is the context of both launches below.
        CashAccountTransferViewModel$fetchBalance$1$1$emit$$inlined$streamingNetworkRequest$default$1 serviceRequestRef = new CashAccountTransferViewModel$fetchBalance$1$1$emit$$inlined$streamingNetworkRequest$default$1(
            key, $scope, viewModel);
        Job job2 = BuildersKt.launch($scope,
            serviceRequestRef, CoroutineStart.DEFAULT, new CashAccountTransferViewModel$fetchBalance$1$1$emit$$inlined$streamingNetworkRequest$default$2(
                viewModel, null));
        // The request coroutine is launched after the stream coroutine and is handed job2, so it
        // refers to a stream that is already started.
        Job requestJob = BuildersKt.launch($scope,
            serviceRequestRef, CoroutineStart.DEFAULT, new CashAccountTransferViewModel$fetchBalance$1$1$emit$$inlined$streamingNetworkRequest$default$3(
                serviceRequestHandler, request, job2, null, viewModel));
        requestJob.m(new RequestExtKt$streamingNetworkRequest$1(job2, serviceRequestHandler, request));
        // The jobs are stored only after both launches, so the next emission cancels exactly this
        // pair.
        activeStreamJob = job2;
        activeRequestJob = requestJob;
        return Unit.INSTANCE;
    }
}
