/*
 * Submits a conversion for each emitted account row. The request combines the row id with values
 * read from the view model's conversionBuilder at emission time: the two currencies, the
 * canConvertTo and canConvert values and the rate field's text. It is then sent from one coroutine
 * launched in the given scope, and emit returns without waiting.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies;

import androidx.compose.ui.text.input.TextFieldValue;

import com.elrodor.bolero.data.model.requests.normal.cashaccount.CashAccountSubmitConversionRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class ConvertSubmitCollector implements FlowCollector<AccountsResponse.Row> {
    public final CoroutineScope scope;
    public final CashAccountConvertViewModel viewModel;

    public ConvertSubmitCollector(CoroutineScope coroutineScope, CashAccountConvertViewModel cashAccountConvertViewModel) {
        this.scope = coroutineScope;
        this.viewModel = cashAccountConvertViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(AccountsResponse.Row row, Continuation continuation) {
        // Argument order is row id, from, to, canConvertTo, then canConvert; the Double casts
        // throw ClassCastException if either state holds a non-Double value, while null passes
        // through. The rate is sent as the plain text of its TextFieldValue.
        CashAccountSubmitConversionRequest cashAccountSubmitConversionRequest = new CashAccountSubmitConversionRequest(row.rowId, this.viewModel.conversionBuilder.getFromCurrency(), this.viewModel.conversionBuilder.getToCurrency(), (Double) this.viewModel.conversionBuilder.canConvertTo.getValue(), (Double) this.viewModel.conversionBuilder.canConvert.getValue(), ((TextFieldValue) this.viewModel.conversionBuilder.rateText.getValue()).getText());
        CoroutineScope coroutineScope = this.scope;
        // One handler per submit goes into both the launch context and the request body, alongside
        // the scope and the view model.
        CashAccountConvertViewModel$submit$1$1$emit$$inlined$networkRequest$1 exceptionHandler = new CashAccountConvertViewModel$submit$1$1$emit$$inlined$networkRequest$1(CoroutineExceptionHandler.Key, coroutineScope, this.viewModel);
        BuildersKt.launch(coroutineScope, exceptionHandler, CoroutineStart.DEFAULT, new CashAccountConvertViewModel$submit$1$1$emit$$inlined$networkRequest$2(this.viewModel.serviceRequestHandler, cashAccountSubmitConversionRequest, exceptionHandler, coroutineScope, null, this.viewModel));
        return Unit.INSTANCE;
    }
}
