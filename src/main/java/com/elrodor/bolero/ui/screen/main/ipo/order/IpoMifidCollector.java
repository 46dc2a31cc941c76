package com.elrodor.bolero.ui.screen.main.ipo.order;

import com.elrodor.bolero.data.model.requests.normal.orders.OrderMifidRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.model.responses.orders.OrderDetails;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * For each emitted account, starts a MiFID request that pairs that account's id with the captured
 * order details.
 */
public final class IpoMifidCollector implements FlowCollector {
    public final CoroutineScope scope;
    public final OrderDetails orderDetails;
    public final IpoOrderViewModel viewModel;

    public IpoMifidCollector(CoroutineScope scope, OrderDetails orderDetails, IpoOrderViewModel viewModel) {
        this.scope = scope;
        this.orderDetails = orderDetails;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) value;
        OrderMifidRequest request = new OrderMifidRequest(row.id, orderDetails);
        IpoOrderViewModel viewModel = this.viewModel;
        ServiceRequestHandler requestHandler = viewModel.serviceRequestHandler;
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        CoroutineScope scope = this.scope;
        // The same handler instance is passed both to the launch and to the request body. It is
        // bound to the captured scope and view model.
        IpoOrderViewModel$fetchMifid$1$1$emit$$inlined$networkRequest$1 exceptionHandler = new IpoOrderViewModel$fetchMifid$1$1$emit$$inlined$networkRequest$1(key,
                scope, viewModel);
        // Earlier requests are never cancelled here. Each emission launches its own job, and that
        // job is not stored.
        BuildersKt.launch$default(scope, exceptionHandler, null,
                new IpoOrderViewModel$fetchMifid$1$1$emit$$inlined$networkRequest$2(requestHandler, request,
                        exceptionHandler, scope, null, viewModel),
                2, null);
        return Unit.INSTANCE;
    }
}
