/*
 * Wraps an OrderResponse as a no-argument function that returns one field chosen by kind.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order.steps

import com.elrodor.bolero.data.model.responses.orders.OrderResponse

class OrderFieldGetter(private val data: OrderResponse, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> data.currency
            1 -> data.convertedTotal?.value
            2 -> data.convertedTotal?.currency
            3 -> data.total.value
            4 -> data.total.currency
            5 -> data.total.value
            6 -> data.total.currency
            7 -> data.amount.value
            else -> data.amount.currency
        }
}
