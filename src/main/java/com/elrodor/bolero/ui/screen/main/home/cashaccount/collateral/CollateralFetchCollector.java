/*
 * Turns each account row emitted by a flow into a collateral request for that row's id and starts
 * it in its own coroutine in the given scope, so collecting never waits for the network call. The
 * view model supplies the service request handler and is also handed to the handler object and the
 * request body, both of which are built again for every emitted row.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.collateral;

import com.elrodor.bolero.data.model.requests.normal.cashaccount.CashAccountCollateralRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollateralFetchCollector implements FlowCollector<AccountsResponse.Row> {
    public final CoroutineScope scope;
    public final CashAccountCollateralViewModel viewModel;

    public CollateralFetchCollector(CoroutineScope coroutineScope, CashAccountCollateralViewModel cashAccountCollateralViewModel) {
        this.scope = coroutineScope;
        this.viewModel = cashAccountCollateralViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(AccountsResponse.Row row, Continuation continuation) {
        AccountsResponse.Row row2 = row;
        // Only rowId is read from the row; a new request is built on every emission, so two equal
        // rows send two requests.
        CashAccountCollateralRequest cashAccountCollateralRequest = new CashAccountCollateralRequest(row2.rowId);
        CashAccountCollateralViewModel cashAccountCollateralViewModel = this.viewModel;
        ServiceRequestHandler serviceRequestHandler = cashAccountCollateralViewModel.serviceRequestHandler;
        CoroutineScope coroutineScope = this.scope;
        // Built with CoroutineExceptionHandler.Key, the scope and the view model; this same
        // instance goes into the launch context and into the request body below.
        CashAccountCollateralViewModel$fetchCollateral$1$1$emit$$inlined$networkRequest$1 exceptionHandler = new CashAccountCollateralViewModel$fetchCollateral$1$1$emit$$inlined$networkRequest$1(CoroutineExceptionHandler.Key, coroutineScope, cashAccountCollateralViewModel);
        BuildersKt.launch(coroutineScope, exceptionHandler, CoroutineStart.DEFAULT, new CashAccountCollateralViewModel$fetchCollateral$1$1$emit$$inlined$networkRequest$2(serviceRequestHandler, cashAccountCollateralRequest, exceptionHandler, coroutineScope, null, cashAccountCollateralViewModel));
        return Unit.INSTANCE;
    }
}
