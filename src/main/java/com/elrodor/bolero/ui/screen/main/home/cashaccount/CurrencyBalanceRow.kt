/*
 * Lays out currency balance tiles inside a flow row. With two or more balances, up to the first
 * four are drawn as vertical tiles, each taking half the row width. With exactly one balance, a
 * single horizontal full-width tile is drawn. An empty list draws nothing.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountBalancesResponse
import com.elrodor.bolero.ui.component.Orientation
import com.elrodor.bolero.ui.component.common.currencytile.BoleroCurrencyTileState
import com.elrodor.bolero.ui.component.common.currencytile.currencyTile
import com.elrodor.bolero.ui.ext.flowRowFillWidth
import app.lambdas.MultiLambda

@Composable
internal fun FlowRowScope.CurrencyBalanceRow(balances: List<CashAccountBalancesResponse.Balance>, currencyLabel: String, onCurrencyClicked: MultiLambda) {
	// One balance alone skips the grid layout; for example, two balances give two half-width
	// vertical tiles.
	if (balances.size > 1) {
		// At most four currencies are shown as vertical tiles
		val iterator = balances.take(4).iterator()
		while (iterator.hasNext()) {
			val balance = iterator.next()
			// A negative balance.balance marks the tile as ERROR; for example, -0.01 gives ERROR
			// and 0.0 gives DEFAULT. The click action is remembered with the callback and balance
			// as keys, so it is rebuilt only when either one changes.
			currencyTile(modifier = Modifier.flowRowFillWidth(0.5F, 4F), amount = balance.value.value, currency = balance.currency, diffPrice = balance.valueInDefaultClientCurrency.value, diffCurrency = currencyLabel, orientation = Orientation.VERTICAL, boleroCurrencyTileState = if (balance.balance.value < 0.0) BoleroCurrencyTileState.ERROR else BoleroCurrencyTileState.DEFAULT, onClick = remember(onCurrencyClicked, balance) { CurrencyClickAction(onCurrencyClicked, balance, 0) })
		}
	} else {
		// firstOrNull yields null for an empty list, which makes the safe call skip the apply
		// block.
		val first = balances.firstOrNull()
		first?.apply {
			// Inside apply, this@apply is the balance itself, and it is used as both the remember
			// key and the payload passed to the click action.
			currencyTile(modifier = Modifier.fillMaxWidth(fraction = 1F), amount = this.value.value, currency = this.currency, diffPrice = this.valueInDefaultClientCurrency.value, diffCurrency = currencyLabel, orientation = Orientation.HORIZONTAL, boleroCurrencyTileState = if (this.balance.value < 0.0) BoleroCurrencyTileState.ERROR else BoleroCurrencyTileState.DEFAULT, onClick = remember(onCurrencyClicked, this@apply) { CurrencyClickAction(onCurrencyClicked, this@apply, 1) })
		}
	}
}
