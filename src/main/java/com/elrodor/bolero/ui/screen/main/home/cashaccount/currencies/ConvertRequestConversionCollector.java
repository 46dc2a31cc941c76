/*
 * Requests a conversion quote for each emitted account row, pairing the row id with the from and
 * to currencies that the view model's conversionBuilder holds at that moment and with the amounts
 * fixed at construction. The amounts decide what the request carries, and then a single coroutine
 * in the given scope sends it using the view model's service request handler.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies;

import com.elrodor.bolero.data.model.requests.normal.cashaccount.CashAccountConvertRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.request.ServiceRequestHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class ConvertRequestConversionCollector implements FlowCollector<AccountsResponse.Row> {
    public final CoroutineScope scope;
    public final CashAccountConvertViewModel viewModel;
    /**
     * Both amounts are nullable and are never reassigned after construction, so every emission
     * from this collector uses the same pair.
     */
    public final Double fromAmount;
    public final Double toAmount;

    public ConvertRequestConversionCollector(CoroutineScope coroutineScope, CashAccountConvertViewModel cashAccountConvertViewModel, Double d, Double d2) {
        this.scope = coroutineScope;
        this.viewModel = cashAccountConvertViewModel;
        this.fromAmount = d;
        this.toAmount = d2;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(AccountsResponse.Row row, Continuation continuation) {
        String rowId = row.rowId;
        CashAccountConvertViewModel cashAccountConvertViewModel = this.viewModel;
        // Currencies are read at emission time, not at construction, so a later change in
        // conversionBuilder affects the next emitted row.
        String fromCurrency = cashAccountConvertViewModel.conversionBuilder.getFromCurrency();
        String toCurrency = cashAccountConvertViewModel.conversionBuilder.getToCurrency();
        Double d2 = this.fromAmount;
        // Without any amount, quote the conversion for one unit
        if (d2 == null) {
            // Traced: from 5.0 with to null sends (5.0, null); from null with to 7.0 sends (null,
            // 7.0); both null sends (1.0, null); both set sends both unchanged.
            d2 = this.toAmount == null ? new Double(1.0d) : null;
        }
        Double d = this.toAmount;
        CashAccountConvertRequest cashAccountConvertRequest = new CashAccountConvertRequest(rowId, fromCurrency, toCurrency, d2, d);
        CoroutineScope coroutineScope = this.scope;
        // The handler and the request body receive the raw amounts rather than d2, so where the
        // request got the 1.0 default they still see null.
        Double d3 = this.fromAmount;
        Double d4 = this.toAmount;
        CashAccountConvertViewModel$requestConversion$1$1$emit$$inlined$networkRequest$1 cashAccountConvertViewModel$requestConversion$1$1$emit$$inlined$networkRequest$1 = new CashAccountConvertViewModel$requestConversion$1$1$emit$$inlined$networkRequest$1(CoroutineExceptionHandler.Key, coroutineScope, cashAccountConvertViewModel, d3, d4);
        ServiceRequestHandler serviceRequestHandler = cashAccountConvertViewModel.serviceRequestHandler;
        BuildersKt.launch(coroutineScope, cashAccountConvertViewModel$requestConversion$1$1$emit$$inlined$networkRequest$1, CoroutineStart.DEFAULT, new CashAccountConvertViewModel$requestConversion$1$1$emit$$inlined$networkRequest$2(serviceRequestHandler, cashAccountConvertRequest, cashAccountConvertViewModel$requestConversion$1$1$emit$$inlined$networkRequest$1, coroutineScope, null, cashAccountConvertViewModel, d3, d4));
        return Unit.INSTANCE;
    }
}
