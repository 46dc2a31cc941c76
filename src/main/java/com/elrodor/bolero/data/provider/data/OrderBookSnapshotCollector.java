/*
 * Asks the order provider for an order book for each emitted account row. emit builds an
 * OrderBookRequest from the row id with the flag false and passes it, together with the scope, to
 * streamOrderBook. This collector launches nothing itself and keeps no jobs, so it cancels nothing
 * between rows.
 */
package com.elrodor.bolero.data.provider.data;

import com.elrodor.bolero.data.model.requests.streaming.orders.OrderBookRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.Job;

public final class OrderBookSnapshotCollector implements FlowCollector {
    public final CoroutineScope scope;
    public final OrderProvider provider;

    public OrderBookSnapshotCollector(CoroutineScope coroutineScope, OrderProvider orderProvider) {
        this.scope = coroutineScope;
        this.provider = orderProvider;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        // The second argument is false here, while OrderBookStreamCollector builds the same
        // request with true.
        OrderBookRequest orderBookRequest = new OrderBookRequest(row.rowId, false);
        CoroutineScope coroutineScope = this.scope;
        OrderProvider orderProvider = this.provider;
        // The provider's stream sets up the exception handler, the timeout and the request itself.
        orderProvider.streamOrderBook(coroutineScope, orderBookRequest);
        return Unit.INSTANCE;
    }
}
