/*
 * Acts as a no-argument function that returns one field of a cash account balance, chosen by
 * caseIndex on each call; indexes 0, 2, 4 and 5 give amounts, and every other index gives the
 * currency.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountBalancesResponse

// Supplies one value of a balance item; caseIndex selects which one.
class BalanceValueSupplier(
    val balance: CashAccountBalancesResponse.Balance,
    val caseIndex: Int
) : () -> Any {
    override fun invoke(): Any = when (caseIndex) {
        0 -> balance.balance.value
        1 -> balance.currency
        2 -> balance.value.value
        3 -> balance.currency
        // The result type is non-null Any, so a missing amount becomes 0f; for example, caseIndex
        // 4 with no default-currency value yields 0f rather than null.
        4 -> balance.valueInDefaultClientCurrency.value ?: 0f
        5 -> balance.amountsToBeSettled.value ?: 0f
        6 -> balance.currency
        7 -> balance.currency
        8 -> balance.currency
        9 -> balance.currency
        10 -> balance.currency
        11 -> balance.currency
        else -> balance.currency
    }
}
