package com.elrodor.bolero.data.model.local.hotspot.options

import com.elrodor.bolero.data.model.responses.hotspot.options.HotspotOptionsResponse

/**
 * The option chain split at the last price of the underlying: first the call/put pairs with a
 * strike at or below it, then those above it (both ascending by strike).
 */
data class OptionCrossData(
    val calls: List<Entry>,
    val puts: List<Entry>
) {
    /** The pairs listed first, at or below the last price. */
    val upperEntries: List<Entry> get() = calls

    /** The pairs listed after them, above the last price. */
    val lowerEntries: List<Entry> get() = puts

    /**
     * One row of the cross view; either side is null when that option is absent.
     */
    data class Entry(
        val call: HotspotOptionsResponse.OptionRow?,
        val put: HotspotOptionsResponse.OptionRow?,
    )
}
