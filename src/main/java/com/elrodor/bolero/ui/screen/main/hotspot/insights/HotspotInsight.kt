package com.elrodor.bolero.ui.screen.main.hotspot.insights

import com.elrodor.bolero.R

/**
 * An insight page of a security. The order matters: the insight pager picks each page by ordinal,
 * and PersonalizationStorage stores the names.
 */
enum class HotspotInsight(val title: Int) {
    ANALYSTS(R.string.data_hotspot_insight_analysts),
    VALUATION(R.string.data_hotspot_insight_valuation),
    DIVIDEND(R.string.data_hotspot_insight_dividend),
    TECHNICAL_ANALYSIS(R.string.data_hotspot_insight_technical_analysis),
    SECTOR_ALLOCATION(R.string.data_hotspot_insight_sector_allocation),
    ASSET_ALLOCATION(R.string.data_hotspot_insight_asset_allocation),
    TOP_POSITIONS(R.string.data_hotspot_insight_top_positions),
    YIELD(R.string.data_hotspot_insight_yield),
    ;

    /** The page's name in analytics parameters. */
    val subTypeScreenName: String get() = name.lowercase()
}
