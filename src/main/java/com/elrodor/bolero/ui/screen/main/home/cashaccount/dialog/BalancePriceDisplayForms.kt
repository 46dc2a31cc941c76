package com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountBalancesResponse

// The balance sheet's price rows as the sheet calls them. Each draws through its content lambda
// (the Java class of the same name), which picks the price style, the figure and the currency.
// [boldValue] and [boldLabel] name the weight the caller expects: the title row is the only bold
// one, and its lambda draws the bold title style; the others draw the regular body style.

/** The accounting balance, in the negative colour when it is below zero. */
@Composable
fun NegativeBalancePriceDisplayContent(
    balance: CashAccountBalancesResponse.Balance,
    @Suppress("UNUSED_PARAMETER") boldValue: Boolean,
) {
    NegativeBalancePriceDisplayContent(balance).invoke(currentComposer, 0)
}

/** The balance's amounts still to be settled, in its currency. */
@Composable
fun BalancePriceDisplayContent(
    balance: CashAccountBalancesResponse.Balance,
    @Suppress("UNUSED_PARAMETER") boldValue: Boolean,
) {
    BalancePriceDisplayContent(balance).invoke(currentComposer, 0)
}

/** One component [amount] of the balance (term, collateral, FX, other, blocked), in its currency. */
@Composable
fun BalancePriceDisplayContent(
    amount: Double,
    balance: CashAccountBalancesResponse.Balance,
    @Suppress("UNUSED_PARAMETER") boldValue: Boolean,
) {
    AmountBalancePriceDisplayContent(amount, balance).invoke(currentComposer, 0)
}

/** The collateral [amount] of the balance, in its currency. */
@Composable
fun AmountBalancePriceDisplayContent(
    amount: Double,
    balance: CashAccountBalancesResponse.Balance,
    @Suppress("UNUSED_PARAMETER") boldValue: Boolean,
) {
    AmountBalancePriceDisplayContent(amount, balance).invoke(currentComposer, 0)
}

/** The balance's total value in its own currency, in the bold title style. */
@Composable
fun BalancePriceDisplayTitleContent(
    balance: CashAccountBalancesResponse.Balance,
    @Suppress("UNUSED_PARAMETER") boldValue: Boolean,
) {
    BalancePriceDisplayTitleContent(balance).invoke(currentComposer, 0)
}

/** The balance's value in the client's default currency, with that currency's [label]. */
@Composable
fun BalanceLabeledPriceDisplayContent(
    balance: CashAccountBalancesResponse.Balance,
    label: String,
    @Suppress("UNUSED_PARAMETER") boldValue: Boolean,
    @Suppress("UNUSED_PARAMETER") boldLabel: Boolean,
) {
    BalanceLabeledPriceDisplayContent(balance, label).invoke(currentComposer, 0)
}
