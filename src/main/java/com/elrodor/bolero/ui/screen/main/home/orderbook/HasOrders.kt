/*
 * Reports whether an order book response's total count is above zero.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook

import com.elrodor.bolero.data.model.responses.orderbook.OrderBookResponse

internal fun OrderBookResponse.hasOrders() =
    this.total.value > 0
