package com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountBalancesResponse

/**
 * The balance suppliers under the name the Java price lambdas construct them by: the figure or
 * the currency of [balance] that [caseIndex] picks, as [BalanceValueSupplier] reads it.
 */
class BalanceClickAction(
    balance: CashAccountBalancesResponse.Balance,
    caseIndex: Int,
) : () -> Any by BalanceValueSupplier(balance, caseIndex)
