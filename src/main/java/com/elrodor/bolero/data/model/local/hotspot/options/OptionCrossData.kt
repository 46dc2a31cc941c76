package com.elrodor.bolero.data.model.local.hotspot.options

import com.elrodor.bolero.data.model.responses.hotspot.options.HotspotOptionsResponse

data class OptionCrossData(
    val calls: List<HotspotOptionsResponse.OptionRow>,
    val puts: List<HotspotOptionsResponse.OptionRow>
) {
    /**
     * One row of the cross view; either side is null when that option is absent.
     */
    data class Entry(
        val call: HotspotOptionsResponse.OptionRow?,
        val put: HotspotOptionsResponse.OptionRow?,
    )
}
