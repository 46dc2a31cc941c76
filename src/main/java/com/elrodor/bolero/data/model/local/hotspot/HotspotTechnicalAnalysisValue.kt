package com.elrodor.bolero.data.model.local.hotspot

/**
 * The verdict of a technical analysis; avatarText is the letter shown for it.
 */
enum class HotspotTechnicalAnalysisValue(val avatarText: String) {
    BUY("B"),
    HOLD("H"),
    SELL("S");

    companion object {
        /** The verdict with this name (ignoring case); anything else counts as HOLD. */
        fun from(value: String?): HotspotTechnicalAnalysisValue = entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: HOLD
    }
}
