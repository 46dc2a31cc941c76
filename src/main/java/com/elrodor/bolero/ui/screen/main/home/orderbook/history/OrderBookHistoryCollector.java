/*
 * Turns each emitted account row into a request for a page of order history, built from the
 * current filters and pagination cursor, and launches it. emit reads every filter from the view
 * model's filter builder at that moment, so later edits affect only later emissions. Calendar
 * dates become epoch milliseconds, and unset ones stay null. The request runs in a new coroutine
 * on the captured scope, under a handler built from the view model's orders, data state and
 * pagination, and emit returns without waiting for it.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.history;

import androidx.compose.ui.text.input.TextFieldValue;

import com.elrodor.bolero.data.model.local.orders.OrderStatusCode;
import com.elrodor.bolero.data.model.requests.normal.orderbook.OrderBookHistoryRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.model.responses.orderbook.KeyValue;

import java.util.Calendar;
import java.util.Date;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class OrderBookHistoryCollector implements FlowCollector {
    public final CoroutineScope $scope;
    public final OrderBookHistoryViewModel $viewModel;

    public OrderBookHistoryCollector(CoroutineScope coroutineScope, OrderBookHistoryViewModel orderBookHistoryViewModel) {
        this.$scope = coroutineScope;
        this.$viewModel = orderBookHistoryViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        String rowId = ((AccountsResponse.Row) obj).rowId;
        OrderBookHistoryViewModel orderBookHistoryViewModel = this.$viewModel;
        // The cursor is the pagination state's current page, so the request picks up wherever
        // pagination stands when the row arrives.
        String str = orderBookHistoryViewModel.pagination.getValue().getPage();
        String accountId = orderBookHistoryViewModel.getFilterBuilder().getAccountId();
        KeyValue keyValue = (KeyValue) orderBookHistoryViewModel.getFilterBuilder().keyValueFilter$delegate.getValue();
        // Only the key of the key-value selection is sent; with no selection it is null.
        String str2 = keyValue != null ? keyValue.key : null;
        String symbol = orderBookHistoryViewModel.getFilterBuilder().getSymbol();
        OrderStatusCode orderStatusCode = (OrderStatusCode) orderBookHistoryViewModel.getFilterBuilder().orderStatus$delegate.getValue();
        // The status goes out as its code string, or null when no status is chosen.
        String statusCode = orderStatusCode != null ? orderStatusCode.getCode() : null;
        // The parsed prices are sent; they may be null.
        Double minPrice = (Double) orderBookHistoryViewModel.getFilterBuilder().minPrice$delegate.getValue();
        Double maxPrice = (Double) orderBookHistoryViewModel.getFilterBuilder().maxPrice$delegate.getValue();
        Calendar startDate = orderBookHistoryViewModel.getFilterBuilder().getStartDate();
        Date startTime;
        Long startMillis;
        // A set start date becomes milliseconds since the epoch; for example, a Calendar at 1000
        // ms after the epoch gives 1000L, while an unset date stays null rather than 0.
        if (startDate != null && (startTime = startDate.getTime()) != null) {
            startMillis = new Long(startTime.getTime());
        } else {
            startMillis = null;
        }
        Calendar endDate = orderBookHistoryViewModel.getFilterBuilder().getEndDate();
        Date endTime;
        Long endMillis;
        // The end date is converted by the same rule as the start date.
        if (endDate != null && (endTime = endDate.getTime()) != null) {
            endMillis = new Long(endTime.getTime());
        } else {
            endMillis = null;
        }
        // The argument order must match the request constructor: row id, cursor, page size,
        // transaction type (held in accountId), market key, security type (held in symbol),
        // status, reference, keyword, prices, start, end.
        OrderBookHistoryRequest orderBookHistoryRequest = new OrderBookHistoryRequest(rowId, str, 20, accountId, str2, symbol, statusCode, null, null, minPrice, maxPrice, startMillis, endMillis);
        CoroutineScope coroutineScope = this.$scope;
        // The handler is also passed into runOrderBookRequest, so it acts both as the coroutine's
        // context element and as an argument to the request.
        NetworkRequestExceptionHandler exceptionHandler = new NetworkRequestExceptionHandler(coroutineScope, orderBookHistoryViewModel.orders, orderBookHistoryViewModel.getDataState(), orderBookHistoryViewModel.pagination);
        BuildersKt.launch(coroutineScope, exceptionHandler, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<CoroutineScope, Continuation<? super Unit>, Object>) (s, c) -> RunOrderBookRequestKt.runOrderBookRequest(orderBookHistoryViewModel.getServiceRequestHandler(), orderBookHistoryRequest, exceptionHandler, coroutineScope, orderBookHistoryViewModel, c));
        return Unit.INSTANCE;
    }
}
