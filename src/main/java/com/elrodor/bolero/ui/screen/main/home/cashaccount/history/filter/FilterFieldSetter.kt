/*
 * Serves as the onSelected callback that stores a picked or typed value into the shared
 * CashAccountHistoryFilterBuilder, with field fixed when the setter is built.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter

import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.util.ext.normalized
import java.util.Calendar

// Writes the received value into the filter field selected by [field].
internal class FilterFieldSetter(
    private val filterBuilder: CashAccountHistoryFilterBuilder,
    private val field: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Codes are 0 counterparty, 1 to date, 2 from date, 3 account, 4 reference, 5 status, and
        // anything else the minimum amount. Each cast throws on a null value or a value of another
        // type.
        when (field) {
            0 -> filterBuilder.counterpartyText.value = value as String
            1 -> filterBuilder.toDate.value = (value as Calendar).normalized()
            2 -> filterBuilder.fromDate.value = (value as Calendar).normalized()
            3 -> filterBuilder.accountFilter.value = value as String
            4 -> filterBuilder.referenceText.value = value as String
            5 -> filterBuilder.statusFilter.value = value as String
            else -> filterBuilder.minAmountText.value = value as TextFieldValue
        }
    }
}
