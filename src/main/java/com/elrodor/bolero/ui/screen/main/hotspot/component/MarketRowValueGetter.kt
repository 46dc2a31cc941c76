/*
 * Two getters over one market row, returning the last price as a Number and the daily change
 * percentage untyped; each reads the row when invoked.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component

import com.elrodor.bolero.data.model.responses.market.MarketResponse

class MarketRowValueGetter(
    private val row: MarketResponse.Row,
) : () -> Number? {
    override fun invoke(): Number? {
        return row.lastPrice.value
    }
}

class MarketRowRawValueGetter(
    private val row: MarketResponse.Row,
) : () -> Any? {
    override fun invoke(): Any? {
        return row.dailyChangePct.value
    }
}
