/*
 * Orders chart values by their datetime, ascending, using compareValues, which puts a null before
 * any non-null value.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles

import com.elrodor.bolero.data.model.responses.hotspot.HotspotChartResponse

class ValueDatetimeComparator : Comparator<HotspotChartResponse.Value> {
    override fun compare(a: HotspotChartResponse.Value, b: HotspotChartResponse.Value): Int {
        return compareValues(a.datetime, b.datetime)
    }
}
