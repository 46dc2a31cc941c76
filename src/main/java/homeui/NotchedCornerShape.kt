/*
 * Builds a Compose shape outline from a rectangle with equal rounded corners, intersected with a
 * path that carries arcs at 70% of the width on its top and bottom edges. The corner size is
 * resolved to pixels against the current size, while the notch radius is read as dp and converted
 * with the given density. The intersected path is returned as a generic outline.
 */
package homeui

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

class NotchedCornerShape(
    val notchRadius: Float,
    cornerRadius: CornerSize
) : Shape {
    val cornerRadius: CornerSize = cornerRadius

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // Convert corner size to pixels
        val cornerRadiusPx = cornerRadius.toPx(size, density).let { CornerRadius(x = it, y = it) }

        val roundedRect = RoundRect(
            rect = size.toRect(),
            topLeft = cornerRadiusPx,
            topRight = cornerRadiusPx,
            bottomLeft = cornerRadiusPx,
            bottomRight = cornerRadiusPx
        )

        // The rounded rectangle spans the full size, so intersecting with it can only remove area,
        // never add any.
        val roundedPath = Path().apply {
            addRoundRect(roundedRect)
        }

        // Notch path (clipping) - notch at 70% width
        val notchCenterX = size.width * 0.7f
        // notchRadius is treated as dp; for example 8 at a density of 2 gives a 16 px radius.
        val notchRadiusPx = with(density) { notchRadius.dp.toPx() }

        val notchPath = Path().apply {
            reset()
            lineTo(0f, 0f)
            // The following arc's bounding rect is centered on the top edge at notchCenterX,
            // extending notchRadiusPx on each side.
            lineTo(notchCenterX, 0f)

            // Top notch indent
            arcTo(
                rect = Rect(
                    left = notchCenterX - notchRadiusPx,
                    top = 0f - notchRadiusPx,
                    right = notchCenterX + notchRadiusPx,
                    bottom = notchRadiusPx
                ),
                startAngleDegrees = 180f,
                sweepAngleDegrees = -180f,
                forceMoveTo = false
            )

            lineTo(size.width, 0f)
            lineTo(size.width, size.height)
            // The bottom arc is centered on the lower edge at the same x, so both notches line up
            // vertically.
            lineTo(notchCenterX, size.height)

            // Bottom notch indent
            arcTo(
                rect = Rect(
                    left = notchCenterX - notchRadiusPx,
                    top = size.height - notchRadiusPx,
                    right = notchCenterX + notchRadiusPx,
                    bottom = size.height + notchRadiusPx
                ),
                startAngleDegrees = 0f,
                sweepAngleDegrees = -180f,
                forceMoveTo = false
            )

            lineTo(0f, size.height)
            lineTo(0f, 0f)
        }

        // Intersect with the notch path to cut the notches out of the rounded rect
        val clippedPath = Path().apply {
            // op returns false when the combination fails, and that is turned into an exception
            // instead of an empty outline.
            if (!op(roundedPath, notchPath, PathOperation.Intersect)) {
                throw IllegalArgumentException("Path.combine() failed.  This may be due an invalid path; in particular, check for NaN values.")
            }
        }


        return Outline.Generic(clippedPath)
    }

}
