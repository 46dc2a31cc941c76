/*
 * Turns each account row emitted by a flow into a paged history request built from the view
 * model's current filter values, and asks the view model to run it. On every emission it reads the
 * next page id, the selected reference key, the filter strings, two Double values and the start
 * and end dates, turning calendars into epoch milliseconds. Failures go to a new handler tied to
 * the same scope and view model.
 */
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
        final String nextPageId = this.viewModel.getPaginationState().getPage();
        KeyValue keyValue = this.viewModel.filterBuilder.reference.getValue();
        // With no reference selected, the key is null rather than causing a failure.
        final String key = keyValue != null ? keyValue.key : null;
        final String typeFilterValue = this.viewModel.filterBuilder.getDescription();
        final String valueFilterValue = this.viewModel.filterBuilder.getReferenceState();
        final String searchTextValue = this.viewModel.filterBuilder.note.getValue().getText();
        final Double minAmountValue = this.viewModel.filterBuilder.selectedAccount.getValue();
        final Double maxAmountValue = this.viewModel.filterBuilder.selectedStatus.getValue();
        Calendar fromDateCalendar = this.viewModel.filterBuilder.getStartDate();
        Date fromDateTime;
        // A null calendar or time gives a null value. Otherwise the date becomes milliseconds
        // since the epoch; for example, midnight UTC of the epoch's second day gives 86400000.
        final Long fromDate = fromDateCalendar != null && (fromDateTime = fromDateCalendar.getTime()) != null ? Long.valueOf(fromDateTime.getTime()) : null;
        Calendar toDateCalendar = this.viewModel.filterBuilder.getEndDate();
        Date toDateTime;
        final Long toDate = toDateCalendar != null && (toDateTime = toDateCalendar.getTime()) != null ? Long.valueOf(toDateTime.getTime()) : null;
        // The page size is fixed at 20, and the page id comes from the pagination state, so each
        // emission continues from wherever that state points.
        PortfolioHistoryRequest request = new PortfolioHistoryRequest(accountId, nextPageId, 20, typeFilterValue, valueFilterValue, key, searchTextValue, minAmountValue, maxAmountValue, fromDate, toDate);
        CoroutineExceptionHandler.Key key2 = CoroutineExceptionHandler.Key;
        // A fresh handler is made for each emission under the standard coroutine exception-handler
        // key, so uncaught errors from this request reach it.
        HistoryRequestExceptionHandler exceptionHandler = new HistoryRequestExceptionHandler(key2, this.scope, this.viewModel);
        // The view model's own service handler is passed along, and emit returns without waiting
        // for the history.
        this.viewModel.requestHistory(this.viewModel.serviceRequestHandler, request, this.scope, exceptionHandler);
        return Unit.INSTANCE;
    }
}
