/*
 * Builds a Compose outline for a banner with straight top, right and bottom edges and a curved,
 * slanted left edge, returned as a generic path outline so that any path can be used.
 */
package com.elrodor.bolero.ui.component.common.banner

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class BannerShape: Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path().apply {
            moveTo(size.width * 0.2f, 0f)
            lineTo(size.width, 0f)
            lineTo(size.width, size.height)
            lineTo(size.width * 0.05f, size.height)
            // For a 100x40 size, the bottom edge ends at (5,40) and the curve rises to (15,0). The
            // second control point sits at x=-5, left of the bounds, so the curve bows outward.
            // close() then adds the short top segment back to (20,0).
            cubicTo(
                x1 = 0f,
                y1 = size.height * 0.8f,
                x2 = -size.width * 0.05f,
                y2 = size.height * 0.5f,
                x3 = size.width * 0.15f,
                y3 = 0f
            )
            close()
        }
        return Outline.Generic(path)
    }
}
