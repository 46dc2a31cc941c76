/*
 * Submits a transfer from the account row the flow emits. It combines that row's rowId with the
 * description, amount, destination IBAN and reference captured at construction into a
 * CashAccountSubmitTransferRequest, then launches it through the view model's
 * ServiceRequestHandler. The transfer details are fixed per instance, so each emission sends the
 * same details from whichever account is emitted. emit returns once the coroutine is launched.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer;

import com.elrodor.bolero.data.model.requests.normal.cashaccount.CashAccountSubmitTransferRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransferSubmitter implements FlowCollector {
    public final CoroutineScope $scope;
    public final String $description;
    public final double $amount;
    public final String $destinationIban;
    public final String $reference;
    public final CashAccountTransferViewModel $viewModel;

    public TransferSubmitter(CoroutineScope scope, String description, double amount, String destinationIban, String reference, CashAccountTransferViewModel viewModel) {
        $scope = scope;
        $description = description;
        $amount = amount;
        $destinationIban = destinationIban;
        $reference = reference;
        $viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) value;
        String accountId = row.rowId;
        String destinationIban = $destinationIban;
        String description = $description;
        String reference = $reference;
        // Only the source account varies per emission. An amount of 0 or a null reference is
        // passed on as is, with no check here.
        CashAccountSubmitTransferRequest request = new CashAccountSubmitTransferRequest(accountId, description, $amount, destinationIban, reference);
        CashAccountTransferViewModel viewModel = $viewModel;
        ServiceRequestHandler serviceRequestHandler = viewModel.serviceRequestHandler;
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        // The captured scope serves both as the launch scope and as an argument of the request
        // body.
        CoroutineScope networkRequest = $scope;
        CashAccountTransferViewModel$transfer$1$1$1$emit$$inlined$networkRequest$1 inlined;
        BuildersKt.launch(networkRequest, inlined = new CashAccountTransferViewModel$transfer$1$1$1$emit$$inlined$networkRequest$1(
            key, networkRequest, viewModel), CoroutineStart.DEFAULT, new CashAccountTransferViewModel$transfer$1$1$1$emit$$inlined$networkRequest$2(
            serviceRequestHandler, request, inlined, networkRequest, null, viewModel));
        return Unit.INSTANCE;
    }
}
