/*
 * Turns each emitted account row into a cash-account history request and starts it in the
 * background. For every row it snapshots the view model's filter builder and the current
 * pagination page id. It then launches a coroutine in the given scope that runs the request
 * through the view model's service request handler, paired with an exception handler. Filter
 * values are read at emit time, so a later filter change affects only rows emitted after it.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.history;

import androidx.compose.ui.text.input.TextFieldValue;

import com.elrodor.bolero.data.model.local.cashaccounts.AccountType;
import com.elrodor.bolero.data.model.requests.normal.cashaccount.CashAccountHistoryRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;

import java.util.Calendar;
import java.util.Date;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class CashAccountHistoryFetcher implements FlowCollector {
    public final CoroutineScope scope;
    public final CashAccountHistoryViewModel viewModel;

    public CashAccountHistoryFetcher(CoroutineScope coroutineScope, CashAccountHistoryViewModel cashAccountHistoryViewModel) {
        this.scope = coroutineScope;
        this.viewModel = cashAccountHistoryViewModel;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        CoroutineScope coroutineScope = this.scope;
        String selectedAccountType = (String) this.viewModel.filterBuilder.accountType.getValue();
        // Without a selected account type the current account is requested.
        String accountType = selectedAccountType == null ? AccountType.CURRENT.getCode() : selectedAccountType;
        // Dates are sent as epoch milliseconds taken from Calendar.getTime().getTime(). An unset
        // calendar yields null for that bound.
        Calendar startCalendar = this.viewModel.filterBuilder.getStartDate();
        Date startTime;
        Long startDate;
        if (startCalendar != null && (startTime = startCalendar.getTime()) != null) {
            startDate = Long.valueOf(startTime.getTime());
        } else {
            startDate = null;
        }
        Calendar endCalendar = this.viewModel.filterBuilder.getEndDate();
        Date endTime;
        Long endDate;
        if (endCalendar != null && (endTime = endCalendar.getTime()) != null) {
            endDate = Long.valueOf(endTime.getTime());
        } else {
            endDate = null;
        }
        // The row id comes from the emitted row and the page id from the pagination state at this
        // moment; the literal 20 is fixed. The amount bounds stay nullable Doubles, and the search
        // text is the text field's current text.
        CashAccountHistoryRequest cashAccountHistoryRequest = new CashAccountHistoryRequest(row.rowId, this.viewModel.getPaginationState().pageId, Integer.valueOf(20), accountType, (String) this.viewModel.filterBuilder.filterType.getValue(), this.viewModel.filterBuilder.getCategoryFilter(), this.viewModel.filterBuilder.getPeriodFilter(), ((TextFieldValue) this.viewModel.filterBuilder.text.getValue()).getText(), (Double) this.viewModel.filterBuilder.minAmount.getValue(), (Double) this.viewModel.filterBuilder.maxAmount.getValue(), startDate, endDate);
        // The handler is built from the same scope and view model. It is passed both into launch's
        // context and into the request block.
        CashAccountHistoryViewModel$fetchHistory$1$1$emit$$inlined$networkRequest$1 exceptionHandler = new CashAccountHistoryViewModel$fetchHistory$1$1$emit$$inlined$networkRequest$1(CoroutineExceptionHandler.Key, coroutineScope, this.viewModel);
        CoroutineScope coroutineScope2 = coroutineScope;
        // The request and the exception handler are both built from this scope and view model;
        // emit returns Unit right after handing them to BuildersKt.launch.
        BuildersKt.launch(coroutineScope2, exceptionHandler, CoroutineStart.DEFAULT, new CashAccountHistoryViewModel$fetchHistory$1$1$emit$$inlined$networkRequest$2(this.viewModel.serviceRequestHandler, cashAccountHistoryRequest, exceptionHandler, coroutineScope, (Continuation) null, this.viewModel));
        return Unit.INSTANCE;
    }
}
