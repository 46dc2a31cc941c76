package com.elrodor.bolero.util

import com.elrodor.bolero.R

object CurrencyUtil {

    /**
     * Retrieves the drawable resource ID for a given currency code.
     *
     * @param currency The ISO 4217 currency code (e.g., "USD", "GBP", "EUR").
     * @return The drawable resource ID corresponding to the currency code,
     * or null if the currency code is not recognized.
     */
    fun getCurrencyFlagResource(currency: String): Int? {
        // The match is exact and case-sensitive. Unlisted codes, including lowercase ones, return
        // null.
        return when (currency) {
            "EUR" -> R.drawable.ic_currency_eur
            "USD" -> R.drawable.ic_currency_usd
            "GBP", "GBp" -> R.drawable.ic_currency_gbp
            "CHF" -> R.drawable.ic_currency_chf
            "PLN" -> R.drawable.ic_currency_pln
            "TRY" -> R.drawable.ic_currency_try
            "SEK" -> R.drawable.ic_currency_sek
            "CZK" -> R.drawable.ic_currency_czk
            "DKK" -> R.drawable.ic_currency_dkk
            "CAD" -> R.drawable.ic_currency_cad
            "AUD" -> R.drawable.ic_currency_aud
            "JPY" -> R.drawable.ic_currency_jpy
            "HKD" -> R.drawable.ic_currency_hkd
            "HUF" -> R.drawable.ic_currency_huf
            "NZD" -> R.drawable.ic_currency_nzd
            "NOK" -> R.drawable.ic_currency_nok
            "ZAR" -> R.drawable.ic_currency_zar
            "SGD" -> R.drawable.ic_currency_sgd
            "RON" -> R.drawable.ic_currency_ron
            else -> null
        }
    }
}
