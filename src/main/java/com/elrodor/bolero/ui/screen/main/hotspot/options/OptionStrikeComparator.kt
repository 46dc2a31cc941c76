/*
 * Orders pairs of option rows by strike, using each pair's first row's strike or, when that is
 * missing, the second's.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options

import com.elrodor.bolero.data.model.responses.hotspot.options.HotspotOptionsResponse

class OptionStrikeComparator : Comparator<Pair<HotspotOptionsResponse.OptionRow?, HotspotOptionsResponse.OptionRow?>> {
    override fun compare(o1: Pair<HotspotOptionsResponse.OptionRow?, HotspotOptionsResponse.OptionRow?>, o2: Pair<HotspotOptionsResponse.OptionRow?, HotspotOptionsResponse.OptionRow?>): Int {
        // compareValues sorts null first, so a pair with no strike comes before a pair whose first
        // strike is 95, and a pair with (null, 100) comes after it.
        val strike1 = o1.first?.strike ?: o1.second?.strike
        val strike2 = o2.first?.strike ?: o2.second?.strike
        return compareValues(strike1, strike2)
    }
}
