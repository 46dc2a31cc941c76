/*
 * Applies each edit of an amount field of the history filter. It stores the raw TextFieldValue in
 * the shared field state and the parsed amount in the filter builder, so the visible text and the
 * filter value change together.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.util.format.AmountFormatter

// branch 0 handles the "amount from" input, any other branch the "amount to" input
class AmountInputChangeHandler(
    val builder: PortfolioHistoryFilterBuilder,
    val amountState: MutableState<TextFieldValue>,
    val branch: Int
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (this.branch) {
            0 -> {
                // Any argument other than a TextFieldValue fails this cast with
                // ClassCastException, and the smart cast it leaves lets the next line read
                // p1.text.
                amountState.value = p1 as TextFieldValue
                builder.selectedAccount.value = AmountFormatter.parseAmount(p1.text)
                return Unit
            }

            else -> {
                amountState.value = p1 as TextFieldValue
                builder.selectedStatus.value = AmountFormatter.parseAmount(p1.text)
                return Unit
            }
        }
    }
}
