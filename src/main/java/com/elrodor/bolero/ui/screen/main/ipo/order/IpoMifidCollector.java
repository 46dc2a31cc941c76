/*
 * Flow collector that, for each emitted account row, builds a Mifid request from the row id and
 * the captured order details and launches it in the captured coroutine scope. Failures in the
 * launched coroutine go to a dedicated exception handler that also holds the scope and view model.
 * Emit only starts the work and returns Unit at once, so several emissions can leave several
 * requests running side by side.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order;

import com.elrodor.bolero.data.model.requests.normal.orders.OrderMifidRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.model.responses.orders.OrderDetails;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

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
        OrderMifidRequest request = new OrderMifidRequest(row.rowId, orderDetails);
        IpoOrderViewModel viewModel = this.viewModel;
        ServiceRequestHandler requestHandler = viewModel.getServiceRequestHandler();
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        CoroutineScope scope = this.scope;
        // The handler is built with the standard exception-handler key, so the launched
        // coroutine's context uses it as its error handler.
        MifidExceptionHandler exceptionHandler = new MifidExceptionHandler(key, scope, viewModel);
        // The same handler object is passed both to launch and into requestMifid, so the request
        // code can route its own errors through it.
        BuildersKt.launch(scope, exceptionHandler, CoroutineStart.DEFAULT,
                (kotlin.jvm.functions.Function2<CoroutineScope, Continuation<? super Unit>, Object>) (s, c) -> RequestMifidKt.requestMifid(requestHandler, request,
                        exceptionHandler, scope, viewModel, c));
        return Unit.INSTANCE;
    }
}
