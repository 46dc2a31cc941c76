/*
 * A setter callback for the order book filter builder, whose kind number picks which single field
 * receives the incoming value. Dates are normalized before they are stored. Kinds 0 to 5 are
 * matched explicitly, and every other kind writes the order status.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.filter

import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.model.local.orders.OrderStatusCode
import com.elrodor.bolero.data.model.responses.orderbook.KeyValue
import com.elrodor.bolero.util.ext.normalizeDate
import java.util.Calendar

// The kind selects which filter field receives the value
class OrderBookFilterUpdater(private val builder: OrderBookFilterBuilder, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Each branch casts the untyped value to the type its field expects. A wrong type throws,
        // and so does null for kinds 1 to 3, whose casts are non-null.
        when (kind) {
            0 -> builder.accountId = value as String?
            1 -> builder.maxPriceInput.value = value as TextFieldValue
            2 -> builder.endDate = (value as Calendar).normalizeDate()
            3 -> builder.startDate = (value as Calendar).normalizeDate()
            4 -> builder.keyValueFilter.value = value as KeyValue?
            5 -> builder.symbol = value as String?
            else -> builder.orderStatus.value = value as OrderStatusCode?
        }
    }
}
