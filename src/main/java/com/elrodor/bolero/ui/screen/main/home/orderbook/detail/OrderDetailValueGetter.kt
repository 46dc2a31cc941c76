package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import com.elrodor.bolero.data.model.responses.orderbook.OrderDetailResponse

// Selector 0 returns the order id, any other value the order's reference
class OrderDetailValueGetter(val response: OrderDetailResponse, val im: Int) : Function0<Any?> {
    override operator fun invoke(): Any? {
        // Only 0 selects the order id; negative values also fall through to the reference.
        if ( im != 0 ) {
            return response.reference
        } else {
            return response.orderId
        }
    }
}
