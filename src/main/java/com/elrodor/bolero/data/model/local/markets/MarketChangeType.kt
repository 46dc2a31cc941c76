package com.elrodor.bolero.data.model.local.markets

/**
 * The change shown for market indexes: over today or since the start of the year.
 */
enum class MarketChangeType {
    TODAY,
    YTD,
}
