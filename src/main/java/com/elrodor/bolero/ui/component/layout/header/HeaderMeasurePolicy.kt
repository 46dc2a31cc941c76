/*
 * Measure policy for a header row with three children found by layoutId: "navigationIcon",
 * "actionIcons" and "content"; first throws if any is missing. The icon slots are measured before
 * the content because their widths cap the content's width. The layout takes the full incoming max
 * width and the tallest of titleHeight and the three children, then passes every placeable to
 * HeaderPlacementLambda.
 */
package com.elrodor.bolero.ui.component.layout.header

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import kotlin.math.max

internal class HeaderMeasurePolicy(
    private val titleHeight: Int,
    private val isTitleCentered: Boolean,
    private val hasDivider: Boolean,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // minWidth is dropped so icons keep their natural width inside a fixed-width header.
        val startPlaceable = measurables.first { it.layoutId == "navigationIcon" }.measure(constraints.copy(minWidth = 0))
        val endPlaceable = measurables.first { it.layoutId == "actionIcons" }.measure(constraints.copy(minWidth = 0))

        // An unbounded width is passed through unchanged, so nothing is subtracted from
        // Int.MAX_VALUE.
        val maxContentWidth = if (constraints.maxWidth == Int.MAX_VALUE) {
            constraints.maxWidth
        } else {
            if (isTitleCentered) {
                // Centring reserves the wider icon on both sides: with maxWidth 360 and icons 48
                // and 96, the content gets 360 - 96 * 2 = 168.
                constraints.maxWidth - max(startPlaceable.width, endPlaceable.width) * 2
            } else {
                // An uncentred title reserves the navigation and action slot widths. coerceAtLeast(0)
                // stops wide icons from giving a negative max width.
                constraints.maxWidth - startPlaceable.width - endPlaceable.width
            }.coerceAtLeast(0)
        }

        val contentPlaceable = measurables.first { it.layoutId == "content" }.measure(
            constraints.copy(
                minWidth = 0,
                maxWidth = maxContentWidth,
            ),
        )

        val maxWidth = constraints.maxWidth
        val maxHeight = max(
            titleHeight,
            intArrayOf(contentPlaceable.height, endPlaceable.height, startPlaceable.height).maxOrNull() ?: 0,
        )

        return layout(
            maxWidth,
            maxHeight,
            placementBlock = HeaderPlacementLambda(
                startPlaceable = startPlaceable,
                height = maxHeight,
                centerPlaceable = contentPlaceable,
                centerHorizontally = isTitleCentered,
                constraints = constraints,
                centerVertically = hasDivider,
                endPlaceable = endPlaceable,
            ),
        )
    }
}
