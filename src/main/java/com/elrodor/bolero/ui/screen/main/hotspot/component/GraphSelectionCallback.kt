/*
 * Splits one chart selection event, an entry plus an optional x offset, into two separate
 * callbacks, one for the entry and one for the offset.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component

import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry

class GraphSelectionCallback(
    private val onSelectionChanged: (BoleroLineChartEntry<*>) -> Unit,
    private val selectionOffsetXCallback: (Float) -> Unit,
) : (BoleroLineChartEntry<*>, Float?) -> Unit {
    override fun invoke(entry: BoleroLineChartEntry<*>, offset: Float?) {
        onSelectionChanged(entry)
        // A null offset is passed on as 0f, so the offset callback never receives null.
        selectionOffsetXCallback(offset ?: 0f)
    }
}
