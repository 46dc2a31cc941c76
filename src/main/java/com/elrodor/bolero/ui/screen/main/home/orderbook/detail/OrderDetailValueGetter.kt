package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import com.elrodor.bolero.data.model.responses.orderbook.OrderDetailResponse

// Selector 0 returns the trigger price's currency, any other value the total's currency
class OrderDetailValueGetter(val response: OrderDetailResponse, val im: Int) : Function0<Any?> {
    override operator fun invoke(): Any? {
        // Only 0 selects the trigger currency; negative values also fall through to the total's.
        if ( im != 0 ) {
            return response.totalCurrency
        } else {
            return response.triggerCurrency
        }
    }
}
