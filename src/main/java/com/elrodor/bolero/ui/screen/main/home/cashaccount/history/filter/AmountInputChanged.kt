/*
 * Handles each edit of an amount text field. The raw TextFieldValue goes into the shared state
 * that the field reads, and the parsed amount goes into one builder filter chosen by feeMode.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.util.format.AmountFormatter

internal class AmountInputChanged(
    private val filterBuilder: CashAccountHistoryFilterBuilder,
    private val amountState: MutableState<TextFieldValue>,
    private val feeMode: Int,
) : (TextFieldValue) -> Unit {
    override fun invoke(newValue: TextFieldValue) {
        // feeMode 0 writes to categoryFilter, and every other value writes to typeFilter.
        when (feeMode) {
            0 -> {
                amountState.value = newValue
                filterBuilder.categoryFilter.value = AmountFormatter.parseAmount(newValue.text)
            }

            else -> {
                amountState.value = newValue
                filterBuilder.typeFilter.value = AmountFormatter.parseAmount(newValue.text)
            }
        }
    }
}
