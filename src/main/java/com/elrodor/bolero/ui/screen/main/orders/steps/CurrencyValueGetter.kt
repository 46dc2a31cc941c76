package com.elrodor.bolero.ui.screen.main.orders.steps

import com.elrodor.bolero.data.model.responses.currency.CurrencyValue

/**
 * Reads one part of a [CurrencyValue]: kinds 0 and 1 are used for the trigger price,
 * kinds 2 and 3 for the limit price.
 */
class CurrencyValueGetter(
    val currencyValue: CurrencyValue,
    val kind: Int,
) : () -> Any? {

    /**
     * Every kind other than 0, 1 and 2 returns the currency, including negative or out-of-range
     * kinds.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> currencyValue.value
        1 -> currencyValue.currency
        2 -> currencyValue.value
        else -> currencyValue.currency
    }
}
