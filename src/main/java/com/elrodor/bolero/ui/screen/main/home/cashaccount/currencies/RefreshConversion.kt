package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountConvertCurrenciesResponse

// Sets up the conversion builder again once currencies are loaded; the response itself is not used
internal suspend fun CashAccountConvertViewModel.refresh(data: CashAccountConvertCurrenciesResponse) {
    // The unused parameter lets this match the callback passed to processWithDefaults.
    initializeCurrencies()
}
