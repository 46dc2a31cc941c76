/*
 * Holds a decoded currency conversion quote: two rates, exchangeRate and invertedExchangeRate,
 * with the source and target currencies as CurrencyValue objects.
 */
package com.elrodor.bolero.data.model.responses.cashaccount

import com.elrodor.bolero.data.model.responses.currency.CurrencyValue
import kotlinx.serialization.Serializable

@Serializable
data class CashAccountConversionResponse(
    val exchangeRate: Double,
    val invertedExchangeRate: Double,
    val fromCurrency: CurrencyValue,
    val toCurrency: CurrencyValue,
)
