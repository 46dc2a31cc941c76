package com.elrodor.bolero.data.model.local.markets

/**
 * The screen a market subscription is shown on; icapRootContentFolderName is the location the backend expects.
 */
enum class MarketLocation(val icapRootContentFolderName: String) {
    HOMEPAGE("homepage"),
    MARKET_AND_NEWS("marketAndNews"),
}
