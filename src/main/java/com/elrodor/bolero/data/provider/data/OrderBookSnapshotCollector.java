package com.elrodor.bolero.data.provider.data;

import com.elrodor.bolero.data.model.requests.streaming.orders.OrderBookRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.ext.RequestExtKt$streamingNetworkRequest$1;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.Job;

/**
 * For each account row, builds an order-book request whose second argument is false. Unlike
 * OrderBookStreamCollector, it leaves the provider's state untouched.
 */
public final class OrderBookSnapshotCollector implements FlowCollector {
    public final CoroutineScope scope;
    public final OrderProvider provider;

    public OrderBookSnapshotCollector(CoroutineScope coroutineScope, OrderProvider orderProvider) {
        this.scope = coroutineScope;
        this.provider = orderProvider;
    }

    /**
     * Never suspends; every emitted row builds a fresh request.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        OrderBookRequest orderBookRequest = new OrderBookRequest(row.rowId, false);
        CoroutineScope coroutineScope = this.scope;
        OrderProvider orderProvider = this.provider;
        OrderProvider$request$1$1$emit$$inlined$streamingNetworkRequest$default$1 exceptionHandler = new OrderProvider$request$1$1$emit$$inlined$streamingNetworkRequest$default$1(CoroutineExceptionHandler.Key, coroutineScope, orderProvider);
        // job is created first because the next block and the object passed to m both need it.
        Job job = BuildersKt.launch$default(coroutineScope, exceptionHandler, null, new OrderProvider$request$1$1$emit$$inlined$streamingNetworkRequest$default$2(orderProvider, null), 2, null);
        Job requestJob = BuildersKt.launch$default(coroutineScope, exceptionHandler, null, new OrderProvider$request$1$1$emit$$inlined$streamingNetworkRequest$default$3(orderProvider.serviceRequestHandler, orderBookRequest, job, null, orderProvider), 2, null);
        // Must receive the same job, serviceRequestHandler and request instance as above.
        requestJob.invokeOnCompletion(new RequestExtKt$streamingNetworkRequest$1(job, orderProvider.serviceRequestHandler, orderBookRequest));
        return Unit.INSTANCE;
    }
}
