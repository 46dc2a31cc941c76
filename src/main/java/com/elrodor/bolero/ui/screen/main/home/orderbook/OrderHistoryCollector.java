/*
 * Flow collector that starts an order book history request for every account row emitted to it.
 * Each emit builds an OrderBookHistoryRequest from the row's id. It then launches a coroutine in
 * the captured scope that runs the request through the view model's service request handler. An
 * OrderBookExceptionHandler tied to that same scope and view model handles failures.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook;

import com.elrodor.bolero.data.model.requests.normal.orderbook.OrderBookHistoryRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class OrderHistoryCollector implements FlowCollector {
    public final CoroutineScope $scope;
    public final OrderBookViewModel viewModel;

    public OrderHistoryCollector(CoroutineScope coroutineScope, OrderBookViewModel orderBookViewModel) {
        this.$scope = coroutineScope;
        this.viewModel = orderBookViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        // Only the row id and the third argument, 1, are set; every other request field is null.
        OrderBookHistoryRequest orderBookHistoryRequest = new OrderBookHistoryRequest(row.rowId, null, 1, null, null, null,
                null, null, null, null, null, null, null);
        OrderBookViewModel orderBookViewModel = this.viewModel;
        ServiceRequestHandler serviceRequestHandler = orderBookViewModel.serviceRequestHandler;
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        CoroutineScope scope = this.$scope;
        // The same handler instance is passed both to BuildersKt.launch and into the request object.
        // Both were built from this scope and view model, so failures on either path reach the
        // same handler.
        OrderBookExceptionHandler exceptionHandler = new OrderBookExceptionHandler(
                scope, orderBookViewModel);
        // launch returns at once, so emit does not wait for the request. A row emitted while a
        // request is running starts another one, and nothing here cancels the earlier one. The
        // lambda ignores its own scope parameter and uses the captured scope.
        BuildersKt.launch(scope, exceptionHandler, CoroutineStart.DEFAULT,
                (kotlin.jvm.functions.Function2<CoroutineScope, Continuation<? super Unit>, Object>) (s, c) -> OrderBookRequestEmitterKt.request(orderBookViewModel, serviceRequestHandler, orderBookHistoryRequest,
                        exceptionHandler, scope, c));
        return Unit.INSTANCE;
    }
}
