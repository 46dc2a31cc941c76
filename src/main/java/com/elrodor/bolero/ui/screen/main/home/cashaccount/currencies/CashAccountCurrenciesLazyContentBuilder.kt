/*
 * Adds one grid cell per balance row, reading the rows from a state that must be a Success holding
 * CashAccountBalancesResponse.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountBalancesResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.screen.ScreenControls

class CashAccountCurrenciesLazyContentBuilder(
    private val state: NetworkDataState<*>,
    private val controls: ScreenControls,
) {
    fun LazyGridScope.cashAccountCurrencies() {
        // Any other state or data type makes these casts throw.
        val balancesData = (state as NetworkDataState.Success<*>).data as CashAccountBalancesResponse
        // Keeps the first row for each rowId, because lazy grid keys must be unique; missing rows
        // give an empty grid.
        val balances = balancesData.rows.value.orEmpty().distinctBy {
            it.rowId
        }

        items(
            count = balances.size,
            key = { index -> balances[index].rowId }
        ) { index ->
            val balance = balances[index]

            CashAccountBalanceItem(balances, state as NetworkDataState.Success<*>, controls, index)
        }
    }
}
