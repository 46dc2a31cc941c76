package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import com.elrodor.bolero.data.model.responses.orderbook.OrderDetailResponse

// Selector 0 returns the order reference, any other value the external reference
class OrderDetailValueGetter(val response: OrderDetailResponse, val im: Int) : Function0<Any?> {
    override operator fun invoke(): Any? {
        // Only 0 selects the order reference; negative values also fall through to the external
        // reference.
        if ( im != 0 ) {
            return response.externalReference
        } else {
            return response.orderReference
        }
    }
}
