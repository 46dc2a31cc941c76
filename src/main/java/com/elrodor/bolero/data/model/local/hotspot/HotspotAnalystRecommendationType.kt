package com.elrodor.bolero.data.model.local.hotspot

import com.elrodor.bolero.R

/**
 * An analyst recommendation, from most to least positive; the entry names match the backend's
 * (ignoring case).
 */
enum class HotspotAnalystRecommendationType(val labelRes: Int) {
    BUY(R.string.data_analyst_recommendation_buy),
    OUTPERFORM(R.string.data_analyst_recommendation_outperform),
    HOLD(R.string.data_analyst_recommendation_hold),
    UNDERPERFORM(R.string.data_analyst_recommendation_underperform),
    SELL(R.string.data_analyst_recommendation_sell);

    /** Accessibility traversal order of the recommendation's bar: its position in the scale. */
    fun semanticsIndex(): Float = ordinal.toFloat()
}
