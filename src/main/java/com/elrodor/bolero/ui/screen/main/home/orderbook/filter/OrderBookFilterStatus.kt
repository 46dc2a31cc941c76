package com.elrodor.bolero.ui.screen.main.home.orderbook.filter

// Kind 0 counts the active filters, any other kind tells whether one is active
class OrderBookFilterStatus(private val builder: OrderBookFilterBuilder, private val kind: Int) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> {
            // Min and max price together count as one filter, and so do start and end dates, but
            // each non-empty price text input adds its own count. For example, a minPrice value
            // plus the text "5" in minPriceInput gives 2.
            var count = 0
            if (builder.accountId != null) count++
            if (builder.keyValueFilter.value != null) count++
            if (builder.symbol != null) count++
            if (builder.orderStatus.value != null) count++
            if (builder.minPrice.value != null || builder.maxPrice.value != null) count++
            if (builder.startDate != null || builder.endDate != null) count++
            if (builder.maxPriceInput.value.text.isNotEmpty()) count ++
            if (builder.minPriceInput.value.text.isNotEmpty()) count ++
            count
        }
        else -> builder.filterCount.value > 0
    }
}
