package com.elrodor.bolero.ui.screen.main.hotspot

import com.elrodor.bolero.data.model.local.security.SecurityType

/** A block of the hotspot page; HotspotContent shows the ones its configuration lists, in this order. */
enum class HotspotSection {
    DETAILS,
    POSITIONS,
    INSIGHTS,
    CORE_DETAILS,
    RISERS_FALLERS,
    ALERTS,
    NEWS,
    DOCUMENTS,
    IFIMAWAR_DOCUMENT,
}

/**
 * The sections of a security type as the backend names it: insights for shares and ETFs, core details for
 * shares, ETFs and funds, the constituents' risers and fallers for an index, the key information document for
 * IFIMAWAR products. An unknown type gets the sections every security has.
 */
fun HotspotConfiguration.Companion.fromInstrumentType(securityType: String): HotspotConfiguration {
    val sections = when (SecurityType.fromValue(securityType)) {
        SecurityType.SHARE -> listOf(
            HotspotSection.DETAILS, HotspotSection.POSITIONS, HotspotSection.INSIGHTS, HotspotSection.CORE_DETAILS,
            HotspotSection.ALERTS, HotspotSection.NEWS, HotspotSection.DOCUMENTS,
        )
        SecurityType.ETF -> listOf(
            HotspotSection.DETAILS, HotspotSection.POSITIONS, HotspotSection.INSIGHTS, HotspotSection.CORE_DETAILS,
            HotspotSection.ALERTS, HotspotSection.NEWS, HotspotSection.DOCUMENTS,
        )
        SecurityType.FUND -> listOf(
            HotspotSection.DETAILS, HotspotSection.POSITIONS, HotspotSection.CORE_DETAILS, HotspotSection.DOCUMENTS,
        )
        SecurityType.INDEX -> listOf(HotspotSection.DETAILS, HotspotSection.RISERS_FALLERS, HotspotSection.NEWS)
        SecurityType.IFIMAWAR -> listOf(
            HotspotSection.DETAILS, HotspotSection.POSITIONS, HotspotSection.ALERTS, HotspotSection.DOCUMENTS,
            HotspotSection.IFIMAWAR_DOCUMENT,
        )
        else -> listOf(HotspotSection.DETAILS, HotspotSection.POSITIONS, HotspotSection.ALERTS, HotspotSection.DOCUMENTS)
    }
    return HotspotConfiguration(sections)
}
