package com.elrodor.bolero.ui.screen.main.home.portfolio.history;

import androidx.compose.ui.text.input.TextFieldValue;

import com.elrodor.bolero.data.model.requests.normal.portfolio.PortfolioHistoryRequest;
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
 * For each emitted account row, builds a history request from the filter and pagination state read
 * at that moment; later filter changes only apply on the next emission.
 */
public final class PortfolioHistoryCollector implements FlowCollector {
    public final CoroutineScope scope;
    public final PortfolioHistoryViewModel viewModel;

    public PortfolioHistoryCollector(CoroutineScope coroutineScope, PortfolioHistoryViewModel portfolioHistoryViewModel) {
        this.scope = coroutineScope;
        this.viewModel = portfolioHistoryViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        final String accountId = ((AccountsResponse.Row) obj).rowId;
        // The request continues from the current pagination state's next page id.
        final String nextPageId = this.viewModel.getPaginationState().nextPageId;
        KeyValue keyValue = (KeyValue) this.viewModel.filterBuilder.selectedKeyValue.getValue();
        // No selected key value means the key filter is sent as null.
        final String key = keyValue != null ? keyValue.key : null;
        final String typeFilterValue = this.viewModel.filterBuilder.typeFilter();
        final String valueFilterValue = this.viewModel.filterBuilder.valueFilter();
        final String searchTextValue = ((TextFieldValue) this.viewModel.filterBuilder.searchText.getValue()).getText();
        // May be null; minimum and maximum amounts are passed through unchanged.
        final Double minAmountValue = (Double) this.viewModel.filterBuilder.minAmount.getValue();
        final Double maxAmountValue = (Double) this.viewModel.filterBuilder.maxAmount.getValue();
        Calendar fromDateCalendar = this.viewModel.filterBuilder.fromDate();
        Date fromDateTime;
        // Calendars become epoch milliseconds via Date.getTime(); a missing calendar sends null,
        // and a calendar one day after the epoch gives 86400000.
        final Long fromDate = fromDateCalendar != null && (fromDateTime = fromDateCalendar.getTime()) != null ? Long.valueOf(fromDateTime.getTime()) : null;
        Calendar toDateCalendar = this.viewModel.filterBuilder.toDate();
        Date toDateTime;
        final Long toDate = toDateCalendar != null && (toDateTime = toDateCalendar.getTime()) != null ? Long.valueOf(toDateTime.getTime()) : null;
        PortfolioHistoryRequest request = new PortfolioHistoryRequest(accountId, nextPageId, 20, typeFilterValue, valueFilterValue, key, searchTextValue, minAmountValue, maxAmountValue, fromDate, toDate, 336);
        CoroutineExceptionHandler.Key key2 = CoroutineExceptionHandler.Key;
        PortfolioHistoryViewModel$fetchHistory$1$1$emit$$inlined$networkRequest$1 exceptionHandler = new PortfolioHistoryViewModel$fetchHistory$1$1$emit$$inlined$networkRequest$1(key2, this.scope, this.viewModel);
        BuildersKt.launch$default(this.scope, exceptionHandler, null, new PortfolioHistoryViewModel$fetchHistory$1$1$emit$$inlined$networkRequest$2(this.viewModel.serviceRequestHandler, request, exceptionHandler, this.scope, null, this.viewModel), 2, null);
        return Unit.INSTANCE;
    }
}
