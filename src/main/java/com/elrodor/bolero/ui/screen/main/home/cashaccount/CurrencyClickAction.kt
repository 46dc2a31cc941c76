/*
 * Binds one balance to a callback as a no-argument function; invoking it passes that balance to
 * onCurrencyClicked, whatever switchIndex holds.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountBalancesResponse
import app.lambdas.MultiLambda

class CurrencyClickAction(private val onCurrencyClicked: MultiLambda, private val balance: CashAccountBalancesResponse.Balance, private val switchIndex: Int) : Function0<Unit> {
	override fun invoke() {
		when (switchIndex) {
			0 -> { onCurrencyClicked(balance) }
			else -> { onCurrencyClicked(balance) }
		}
	}
}
