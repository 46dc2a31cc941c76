/*
 * Sorts dividend earnings rows so that later years come first.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles

import com.elrodor.bolero.data.model.responses.hotspot.HotspotDividendEarningsResponse
import java.util.Comparator

// Orders dividend rows by their sort key, highest first.
class DividendRowComparator<T> : Comparator<T> {

    override fun compare(left: T, right: T): Int {
        // Passing right before left reverses the natural order, so years 2023 and 2021 give 2023
        // first; both arguments must be Row instances or the cast throws.
        return compareValues(
            (right as HotspotDividendEarningsResponse.Row).year,
            (left as HotspotDividendEarningsResponse.Row).year,
        )
    }

}
