/*
 * Draws a themed divider line, solid or dashed, across the centre of a Box, either vertically or
 * horizontally, with optional text and an icon laid over its middle. The line is painted by a
 * Canvas that fills the Box along the chosen axis, and its thickness is given in dp and converted
 * to pixels through the current density. Only the horizontal layout shows text and the icon. Each
 * sits on a background-coloured backing, so the line looks broken around it.
 */
package com.elrodor.bolero.ui.component.common.divider

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.Orientation
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun BoleroDivider(
    modifier: Modifier = Modifier,
    orientation: Orientation = Orientation.HORIZONTAL,
    thickness: Float = 1f,
    dashed: Boolean = false,
    text: String? = null,
    icon: Painter? = null,
    iconTint: Color = BoleroTheme.colors.contentSecondary,
    lineColor: Color = BoleroTheme.colors.divider,
) {
    // Uses the density as receiver so that dp values, both the dash lengths and the thickness, can
    // call toPx.
    with(LocalDensity.current) {
        // Dash pattern of 8dp drawn and 6dp gap with phase 0. At density 2 that is 16px on and
        // 12px off. It is built on every call but only applied when dashed is true.
        val pathEffect = PathEffect.dashPathEffect(
            floatArrayOf(8.dp.toPx(), 6.dp.toPx()), 0f
        )
        // Any orientation other than VERTICAL takes the horizontal branch.
        when (orientation) {
            Orientation.VERTICAL -> {
                Box(modifier = modifier, contentAlignment = Alignment.Center) {
                    // The Canvas only fills the height and has no width of its own, so center.x is
                    // 0 and the Box centres it horizontally. The stroke spreads half its width to
                    // either side of that x.
                    Canvas(
                        modifier = Modifier.fillMaxHeight(1f)
                    ) {
                        // strokeWidth converts thickness as dp. For example, 1f at density 3 gives
                        // a 3px stroke.
                        drawLine(
                            color = lineColor,
                            start = Offset(x = center.x, y = 0f),
                            end = Offset(x = center.x, y = size.height),
                            strokeWidth = thickness.dp.toPx(),
                            pathEffect = if (dashed) pathEffect else null
                        )
                    }
                }
            }

            else -> {
                Box(modifier = modifier, contentAlignment = Alignment.Center) {
                    // The Canvas has no height of its own, so center.y is 0 and the Box centres it
                    // vertically. When text or the icon makes the Box taller, the line passes
                    // through their middle.
                    Canvas(
                        modifier = Modifier.fillMaxWidth(1f)
                    ) {
                        drawLine(
                            color = lineColor,
                            start = Offset(x = 0f, y = center.y),
                            end = Offset(x = size.width, y = center.y),
                            strokeWidth = thickness.dp.toPx(),
                            pathEffect = if (dashed) pathEffect else null
                        )
                    }

                    // The text is drawn after the Canvas, so it covers the line. Its background
                    // plus 12dp side padding cuts a gap of the background colour into the line.
                    text?.let { text ->
                        Text(
                            modifier = Modifier
                                .background(
                                    color = BoleroTheme.colors.background,
                                    shape = RectangleShape
                                )
                                .padding(horizontal = 12.dp),
                            text = text,
                            style = BoleroTheme.typography.label
                        )
                    }

                    // If both text and the icon are given, both are centred in the same Box and
                    // the icon is drawn over the text.
                    icon?.let {
                        // The circular backing with 12dp padding hides the line around the icon. A
                        // null contentDescription makes the icon decorative for accessibility.
                        Icon(
                            painter = icon,
                            contentDescription = null,
                            modifier = Modifier
                                .background(
                                    color = BoleroTheme.colors.background,
                                    shape = CircleShape
                                )
                                .padding(12.dp),
                            tint = iconTint
                        )
                    }
                }
            }
        }
    }
}
