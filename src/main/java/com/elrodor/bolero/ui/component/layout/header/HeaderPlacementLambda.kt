/*
 * Places three header slots in one row of the given height. The start slot sits at the start edge,
 * the end slot sits flush against the far edge, and the center slot goes either in the middle or
 * just after the start slot.
 */
package com.elrodor.bolero.ui.component.layout.header

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

class HeaderPlacementLambda(
    val startPlaceable: Placeable,
    val height: Int,
    val centerPlaceable: Placeable,
    val centerHorizontally: Boolean,
    val constraints: Constraints,
    val centerVertically: Boolean,
    val endPlaceable: Placeable
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            val start = startPlaceable
            // Centers the start slot vertically: with a height of 56 and a slot 24 tall, the
            // offset is 16.
            val offset = (height - start.height) / 2
            start.placeRelative(0, offset)
            val center = centerPlaceable
            // The center slot is either centered in the full width or placed right after the start slot
            val x = if (centerHorizontally) {
                (constraints.maxWidth - center.width) / 2
            } else {
                start.width
            }
            val y = if (centerVertically) {
                (height - center.height) / 2
            } else {
                0
            }
            center.placeRelative(x, y)
            val end = endPlaceable
            // The end slot is aligned to the maximum width. Because placeRelative is used, all x
            // values are mirrored in right-to-left layouts.
            val endX = constraints.maxWidth - end.width
            val endY = (height - end.height) / 2
            end.placeRelative(endX, endY)
        }
    }
}
