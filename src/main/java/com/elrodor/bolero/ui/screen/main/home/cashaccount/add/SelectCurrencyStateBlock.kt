/*
 * Dispatches a create-request state to its block: Loading shows the dialog, an error hides it and
 * shows a message, and success finishes the flow for this row.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.add

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountCreatableCurrenciesResponse.Row
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process

class SelectCurrencyStateBlock(
    private val row: Row,
    private val model: AddCashAccountViewModel
) {
    suspend operator fun invoke(state: NetworkDataState<Unit>) {
        state.process(
            { SelectCurrencyLoadingBlock(model)() },
            { SelectCurrencyErrorBlock(model)(it) },
            { SelectCurrencySuccessBlock(row, model)(it) }
        )
    }
}
