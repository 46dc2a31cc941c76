package com.elrodor.bolero.data.model.local.security.etf

import com.elrodor.bolero.R

/**
 * The asset class an ETF invests in; apiValue names it in the ETF search endpoints, and
 * filterConfig lists the filters the search screen offers for it.
 */
enum class EtfType(val apiValue: String, val labelRes: Int, val filterConfig: FilterConfig) {
    SHARE(
        "share",
        R.string.data_etf_type_share,
        FilterConfig(
            main = listOf(FilterConfig.Main.REGION, FilterConfig.Main.SECTOR, FilterConfig.Main.PERFORMANCE),
            extra = listOf(
                FilterConfig.Extra.CURRENCY, FilterConfig.Extra.PHYSIC_SYNTHETIC, FilterConfig.Extra.ISSUER,
                FilterConfig.Extra.ACTIVE_PASSIVE, FilterConfig.Extra.DIVIDEND_POLICY, FilterConfig.Extra.LEVERAGED,
                FilterConfig.Extra.LONG_SHORT, FilterConfig.Extra.NET_EXPENSE_RATIO,
            ),
        ),
    ),
    BOND(
        "bond",
        R.string.data_etf_type_bond,
        FilterConfig(
            main = listOf(FilterConfig.Main.REGION, FilterConfig.Main.TYPE, FilterConfig.Main.DURATION, FilterConfig.Main.PERFORMANCE),
            extra = listOf(
                FilterConfig.Extra.CURRENCY, FilterConfig.Extra.PHYSIC_SYNTHETIC, FilterConfig.Extra.ISSUER,
                FilterConfig.Extra.DIVIDEND_POLICY, FilterConfig.Extra.NET_EXPENSE_RATIO,
            ),
        ),
    ),
    COMMODITIES(
        "commodities",
        R.string.data_etf_type_commodities,
        FilterConfig(
            main = listOf(FilterConfig.Main.TYPE, FilterConfig.Main.PERFORMANCE),
            extra = listOf(
                FilterConfig.Extra.CURRENCY, FilterConfig.Extra.PHYSIC_SYNTHETIC, FilterConfig.Extra.ISSUER,
                FilterConfig.Extra.STRATEGY, FilterConfig.Extra.LEVERAGED, FilterConfig.Extra.LONG_SHORT,
            ),
        ),
    ),
    OTHER(
        "other",
        R.string.data_etf_type_other,
        FilterConfig(
            main = listOf(FilterConfig.Main.TYPE, FilterConfig.Main.PERFORMANCE),
            extra = listOf(FilterConfig.Extra.CURRENCY, FilterConfig.Extra.ISSUER, FilterConfig.Extra.STRATEGY),
        ),
    );

    class FilterConfig(val main: List<Main>, val extra: List<Extra>) {
        enum class Main {
            REGION,
            SECTOR,
            TYPE,
            DURATION,
            PERFORMANCE;

            /** Prefix of the string keys that name this filter's entries. */
            val key: String get() = "filter.etf.${name.lowercase()}."
        }

        enum class Extra {
            LONG_SHORT,
            CURRENCY,
            PHYSIC_SYNTHETIC,
            ISSUER,
            ACTIVE_PASSIVE,
            STRATEGY,
            DIVIDEND_POLICY,
            LEVERAGED,
            NET_EXPENSE_RATIO;

            /** Prefix of the string keys that name this filter's entries. */
            val key: String get() = "filter.etf.${name.lowercase()}."
        }
    }
}
