/*
 * Picks the starting currency pair for the conversion form, preferring EUR as source and USD as
 * target, then requests a rate with no amounts.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountConvertCurrenciesResponse

internal suspend fun ConversionBuilder.applyInitialCurrencies(
    currencies: Pair<CashAccountConvertCurrenciesResponse, CashAccountConvertCurrenciesResponse>,
) {
    val fromCurrencies = currencies.first
    val toCurrencies = currencies.second
    // If the preferred code is absent, the last row is used; an empty rows list makes last()
    // throw.
    val fromCurrency = fromCurrencies.rows.find { it.currency == "EUR" }?.currency ?: fromCurrencies.rows.last().currency
    val toCurrency = toCurrencies.rows.find { it.currency == "USD" }?.currency ?: toCurrencies.rows.last().currency
    fromCurrencyState.value = fromCurrency
    toCurrencyState.value = toCurrency
    onConversionRequested.invoke(null, null) // Load conversion rate for given currencies
}
