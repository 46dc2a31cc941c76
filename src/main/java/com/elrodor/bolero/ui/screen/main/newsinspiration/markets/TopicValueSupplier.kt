package com.elrodor.bolero.ui.screen.main.newsinspiration.markets

import com.elrodor.bolero.data.model.responses.market.MarketPerformanceTopicsResponse

class TopicValueSupplier(
    private val topic: MarketPerformanceTopicsResponse.Group.Topic,
    private val index: Int,
) : Function0<Double?> {
    // Index 0 supplies the price (falling back to the value), any other index the daily change.
    override fun invoke(): Double? {
        return if (index == 0) {
            // Returns null only when both lastPrice and value are null, so callers must handle a
            // missing number.
            topic.lastPrice.value ?: topic.value.value
        } else {
            topic.dailyChangePct.value
        }
    }
}
