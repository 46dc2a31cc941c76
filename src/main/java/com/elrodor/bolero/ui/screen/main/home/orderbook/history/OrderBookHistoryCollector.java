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
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * For each account row emitted, builds one history page request from the current pagination cursor
 * and the filter state, then starts it.
 */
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
        // The cursor selects which page to fetch. The page size is fixed at 20 in the request
        // below.
        String str = orderBookHistoryViewModel.getPagination().cursor;
        String accountId = orderBookHistoryViewModel.filterBuilder.getAccountId();
        KeyValue keyValue = (KeyValue) orderBookHistoryViewModel.filterBuilder.keyValueFilter$delegate.getValue();
        // Only the key of the key-value filter is sent. When no filter is chosen, null is sent.
        String str2 = keyValue != null ? keyValue.key : null;
        String symbol = orderBookHistoryViewModel.filterBuilder.getSymbol();
        OrderStatusCode orderStatusCode = (OrderStatusCode) orderBookHistoryViewModel.filterBuilder.orderStatus$delegate.getValue();
        String statusCode = orderStatusCode != null ? orderStatusCode.getCode() : null;
        // Both the raw price text and the parsed prices are sent. The text comes from the input
        // state, while the parsed numbers are separate fields that may be null.
        String minPriceInput = ((TextFieldValue) orderBookHistoryViewModel.filterBuilder.minPriceInput$delegate.getValue()).getText();
        String maxPriceInput = ((TextFieldValue) orderBookHistoryViewModel.filterBuilder.maxPriceInput$delegate.getValue()).getText();
        Double minPrice = (Double) orderBookHistoryViewModel.filterBuilder.minPrice$delegate.getValue();
        Double maxPrice = (Double) orderBookHistoryViewModel.filterBuilder.maxPrice$delegate.getValue();
        Calendar startDate = orderBookHistoryViewModel.filterBuilder.getStartDate();
        Date startTime;
        Long startMillis;
        // Dates are sent as epoch milliseconds, and an unset date sends null. For example, a
        // Calendar set one day after the epoch in UTC gives 86400000.
        if (startDate != null && (startTime = startDate.getTime()) != null) {
            startMillis = new Long(startTime.getTime());
        } else {
            startMillis = null;
        }
        Calendar endDate = orderBookHistoryViewModel.filterBuilder.getEndDate();
        Date endTime;
        Long endMillis;
        if (endDate != null && (endTime = endDate.getTime()) != null) {
            endMillis = new Long(endTime.getTime());
        } else {
            endMillis = null;
        }
        // The argument order must match the request constructor: row id, cursor, page size,
        // account, key, symbol, status, price texts, prices, start, end.
        OrderBookHistoryRequest orderBookHistoryRequest = new OrderBookHistoryRequest(rowId, str, 20, accountId, str2, symbol, statusCode, minPriceInput, maxPriceInput, minPrice, maxPrice, startMillis, endMillis);
        CoroutineScope coroutineScope = this.$scope;
        // Failures go to this handler. The request runs in a launched coroutine, so emit returns
        // before any response arrives.
        OrderBookHistoryViewModel$fetchHistory$1$1$emit$$inlined$networkRequest$1 exceptionHandler = new OrderBookHistoryViewModel$fetchHistory$1$1$emit$$inlined$networkRequest$1(CoroutineExceptionHandler.Key, coroutineScope, orderBookHistoryViewModel);
        BuildersKt.launch$default(coroutineScope, exceptionHandler, null, new OrderBookHistoryViewModel$fetchHistory$1$1$emit$$inlined$networkRequest$2(orderBookHistoryViewModel.serviceRequestHandler, orderBookHistoryRequest, exceptionHandler, coroutineScope, null, orderBookHistoryViewModel), 2, null);
        return Unit.INSTANCE;
    }
}
