package com.elrodor.bolero.data.model.local.support

import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen

/**
 * A place in the app that has its own support (FAQ and lexicon) content; routes and the support
 * endpoint carry the entry names.
 */
enum class SupportTag {
    AUTH_USER_ID,
    AUTH_CARD_NUMBER,
    PORTFOLIO_POSITIONS,
    SECURITY_OFFLINE,
    MARKET_DEPTH,
    HOTSPOT_POSITIONS_BLOCKED,
    HOTSPOT_PRICE_TO_EARNINGS,
    HOTSPOT_PRICE_TO_BOOK,
    HOTSPOT_INSIGHT_YIELD_YEAR,
    HOTSPOT_INSIGHT_YIELD_PROGRESSIVE,
    ORDER_STEP_1,
    ORDER_STEP_2,
    ORDER_OVERVIEW,
    ORDER_OVERVIEW_TAXES,
    ORDER_OPTION_ORDERTYPE,
    ORDERBOOK_OPEN_ORDERS,
    ORDERBOOK_HISTORY,
    CASH_ACCOUNTS_CURRENCY,
    CASH_ACCOUNTS_AVAILABLE_FOR_TRADING,
    CASH_ACCOUNTS_FREE_BROKERAGE,
    CASH_ACCOUNTS_EXCHANGE_CURRENCIES,
    CASH_ACCOUNTS_TRANSFER_MONEY_IN,
    CASH_ACCOUNTS_TRANSFER_MONEY_OUT,
    CASH_ACCOUNTS_TRANSFER_MONEY_OUT_PENDING;

    /** The screen tracked when support content for this tag is shown; null when it has none. */
    fun analyticsScreen(): AnalyticsScreen? = when (this) {
        PORTFOLIO_POSITIONS -> AnalyticsScreen.TrackSupportPortfolioNumbersScreen()
        SECURITY_OFFLINE -> AnalyticsScreen.TrackSupportPortfolioOfflineScreen()
        else -> null
    }

    companion object {
        /** The tag with this name, or null for an unknown or missing name. */
        fun fromValue(value: String?): SupportTag? = entries.firstOrNull { it.name == value }

        fun fromString(value: String?): SupportTag? = fromValue(value)
    }
}
