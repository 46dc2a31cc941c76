package com.elrodor.bolero.ui.screen.main.home.cashaccount.convert

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountConvertCurrenciesResponse
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies.CashAccountConvertViewModel

// The currency choices of the convert content, as CurrencySelectionLambda makes them once the
// sheet has closed itself.

/** [row]'s currency becomes the from currency; both sides are converted again from the from amount. */
internal fun CashAccountConvertViewModel.onFromChanged(row: CashAccountConvertCurrenciesResponse.Row) {
    conversionBuilder.fromCurrencyState.value = row.currency
    conversionBuilder.onValuesChanged(AmountFormatter.parseAmount(conversionBuilder.fromValue.annotatedString.text))
}

/** [row]'s currency becomes the to currency; the from amount stays the source of the conversion. */
internal fun CashAccountConvertViewModel.onToChanged(row: CashAccountConvertCurrenciesResponse.Row) {
    conversionBuilder.toCurrencyState.value = row.currency
    conversionBuilder.onValuesChanged(AmountFormatter.parseAmount(conversionBuilder.fromValue.annotatedString.text))
}
