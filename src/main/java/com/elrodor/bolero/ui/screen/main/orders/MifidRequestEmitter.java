/*
 * Collects account rows from a flow and, for each one, starts a Mifid request for the stored order
 * details. emit turns the row's rowId and the details into an OrderMifidRequest. It then launches
 * a coroutine in the stored scope that runs performMifidRequest with the view model's service
 * request handler, and returns Unit at once without waiting.
 */
package com.elrodor.bolero.ui.screen.main.orders;

import com.elrodor.bolero.data.model.requests.normal.orders.OrderMifidRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.model.responses.orders.OrderDetails;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class MifidRequestEmitter implements FlowCollector {
    public final OrderDetails details;
    public final CoroutineScope scope;
    public final OrderViewModel viewModel;

    public MifidRequestEmitter(CoroutineScope coroutineScope, OrderDetails orderDetails, OrderViewModel orderViewModel) {
        this.scope = coroutineScope;
        this.details = orderDetails;
        this.viewModel = orderViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        OrderMifidRequest orderMifidRequest = new OrderMifidRequest(((AccountsResponse.Row) obj).rowId, this.details);
        // One handler instance is both the launched job's context element and an argument to
        // performMifidRequest.
        NetworkRequestExceptionHandler exceptionHandler = new NetworkRequestExceptionHandler(CoroutineExceptionHandler.Key, this.scope, this.viewModel);
        OrderViewModel viewModel = this.viewModel;
        // Copying the fields into locals lets the lambda capture plain values instead of this.
        CoroutineScope scope = this.scope;
        BuildersKt.launch(this.scope, exceptionHandler, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<CoroutineScope, Continuation<? super Unit>, Object>) (s, c) -> PerformMifidRequestKt.performMifidRequest(viewModel, viewModel.getServiceRequestHandler(), orderMifidRequest, exceptionHandler, scope, c));
        return Unit.INSTANCE;
    }
}
