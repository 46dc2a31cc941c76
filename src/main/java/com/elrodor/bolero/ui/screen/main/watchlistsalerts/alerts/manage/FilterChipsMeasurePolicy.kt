package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Places the chips and spacers from the start and the last child (the delete action) at the end
 * of the row; when they don't fit side by side, the action moves below the chips.
 */
class FilterChipsMeasurePolicy(private val maxWidthPx: Int) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else maxWidthPx
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        val placeables = measurables.map { it.measure(loose) }
        val chips = placeables.dropLast(1)
        val action = placeables.lastOrNull()
        val chipsWidth = chips.sumOf { it.width }
        val chipsHeight = chips.maxOfOrNull { it.height } ?: 0
        val actionWidth = action?.width ?: 0
        val actionHeight = action?.height ?: 0
        val fits = chipsWidth + actionWidth <= width
        val height = if (fits) maxOf(chipsHeight, actionHeight) else chipsHeight + actionHeight
        return layout(width, height) {
            var x = 0
            val rowHeight = if (fits) height else chipsHeight
            chips.forEach {
                it.placeRelative(x, (rowHeight - it.height) / 2)
                x += it.width
            }
            action?.placeRelative(
                width - actionWidth,
                if (fits) (height - actionHeight) / 2 else chipsHeight
            )
        }
    }
}
