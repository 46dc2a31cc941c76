package com.elrodor.bolero.ui.screen.main.newsinspiration.markets

/**
 * The filter chips of the markets tab: INDEXES shows the market indexes, the others the
 * performance topics.
 */
enum class MarketsFilter {
    INDEXES,
    COMMODITIES,
    INTERESTS,
}
