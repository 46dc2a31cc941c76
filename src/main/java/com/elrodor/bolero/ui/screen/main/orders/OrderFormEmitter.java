/*
 * Collects account rows from a flow and, for each one, launches a fetch of an order form. The two
 * strings, view model, scope and transaction type are fixed at construction. emit combines them
 * with the emitted row's rowId into an OrderFormRequest and starts a coroutine that runs the
 * request through the view model's serviceRequestHandler. emit returns Unit without waiting.
 */
package com.elrodor.bolero.ui.screen.main.orders;

import com.elrodor.bolero.data.model.local.orders.TransactionType;
import com.elrodor.bolero.data.model.requests.normal.orders.OrderFormRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class OrderFormEmitter implements FlowCollector {
    public final String firstValue;
    public final String secondValue;
    public final CoroutineScope scope;
    public final TransactionType transactionType;
    public final OrderViewModel viewModel;

    public OrderFormEmitter(CoroutineScope coroutineScope, String str, String str2, OrderViewModel orderViewModel, TransactionType transactionType2) {
        this.scope = coroutineScope;
        this.firstValue = str;
        this.secondValue = str2;
        this.viewModel = orderViewModel;
        this.transactionType = transactionType2;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The row's rowId is the middle argument, between firstValue and secondValue.
        OrderFormRequest orderFormRequest = new OrderFormRequest(this.firstValue, ((AccountsResponse.Row) obj).rowId, this.secondValue);
        // transactionType goes to both the exception handler and the launched block. The same
        // handler instance is also the job's context and an argument to the block.
        OrderViewModel$fetchOrderForm$1$1$emit$$inlined$networkRequest$1 exceptionHandler = new OrderViewModel$fetchOrderForm$1$1$emit$$inlined$networkRequest$1(CoroutineExceptionHandler.Key, this.scope, this.viewModel, this.transactionType);
        BuildersKt.launch(this.scope, exceptionHandler, CoroutineStart.DEFAULT, new OrderViewModel$fetchOrderForm$1$1$emit$$inlined$networkRequest$2(this.viewModel.serviceRequestHandler, orderFormRequest, exceptionHandler, this.scope, (Continuation) null, this.viewModel, this.transactionType));
        return Unit.INSTANCE;
    }
}
