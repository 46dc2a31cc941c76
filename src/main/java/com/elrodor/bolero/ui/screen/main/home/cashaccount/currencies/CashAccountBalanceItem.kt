/*
 * Renders one cash-account balance as a vertical currency tile in a lazy grid. It shows the amount
 * in its own currency next to its value in the client's default currency, which is read from the
 * successful network response.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountBalancesResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.Orientation
import com.elrodor.bolero.ui.component.common.currencytile.currencyTile
import com.elrodor.bolero.ui.component.common.currencytile.BoleroCurrencyTileState
import com.elrodor.bolero.ui.screen.ScreenControls

@Composable
fun LazyGridItemScope.CashAccountBalanceItem(
    items: List<Any?>,
    state: NetworkDataState.Success<*>,
    controls: ScreenControls,
    index: Int,
) {
    // The entry at index must be a Balance and state.data must be a CashAccountBalancesResponse;
    // otherwise these casts throw ClassCastException.
    val item = items[index] as CashAccountBalancesResponse.Balance
    currencyTile(
        modifier = Modifier.fillMaxWidth(),
        amount = item.value.value,
        currency = item.currency,
        diffPrice = item.valueInDefaultClientCurrency.value,
        diffCurrency = (state.data as CashAccountBalancesResponse).defaultClientCurrency,
        orientation = Orientation.VERTICAL,
        boleroCurrencyTileState = when {
            // Only a strictly negative amount marks the tile as an error; zero stays default.
            item.value.value < 0 -> BoleroCurrencyTileState.ERROR
            else -> BoleroCurrencyTileState.DEFAULT
        },
        onClick = CurrencySheetOpener(controls, item, state),
    )
}
