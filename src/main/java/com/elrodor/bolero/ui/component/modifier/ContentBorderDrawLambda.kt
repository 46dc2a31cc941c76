/*
 * Draws the node's content and then a border over it. The shapes and stroke are read from shared
 * Ref holders at each draw, so values stored into them after construction take effect. With no
 * stroke set, only the content is drawn. With both an inset outline and a clip path set, it draws
 * a clipped solid stroke plus a dashed hairline. Otherwise it strokes a rectangle kept inside the
 * bounds.
 */
package com.elrodor.bolero.ui.component.modifier

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Ref

class ContentBorderDrawLambda(
    private val stroke: Ref.ObjectRef<Any?>,
    private val insetOutline: Ref.ObjectRef<Any?>,
    private val pathClip: Ref.ObjectRef<Any?>,
    private val brush: SolidColor,
    private val inset: Ref.FloatRef,
    private val insetPath: Ref.ObjectRef<Any?>,
    private val outline: Outline,
    private val dashOn: Dp,
    private val dashOff: Dp,
) : Function1<ContentDrawScope, Unit> {
    override fun invoke(
        drawScope: ContentDrawScope,
    ) {
        // Content goes first so the border is painted on top of it.
        drawScope.drawContent()
        val strokeElement = stroke.element
        if (strokeElement != null) {
            val outline2 = insetOutline.element
            if (outline2 != null && pathClip.element != null) {
                // isSimple means all four corners share one circular radius, so the top-left
                // radius alone describes every corner.
                val isSimpleRoundRect = outline2 is Outline.Rounded && outline2.roundRect.isSimple
                // Solid border, clipped to the outline path
                drawScope.withTransform({
                    clipPath(pathClip.element as Path)
                    if (isSimpleRoundRect) {
                        val d = inset.element
                        // Shifts drawing by the inset on both axes for the round-rect case only;
                        // the path case is drawn untranslated.
                        translate(d, d)
                    }
                }) {
                    if (isSimpleRoundRect) {
                        val rr = (insetOutline.element as Outline.Rounded).roundRect
                        drawRoundRect(
                            brush,
                            Offset(rr.left, rr.top),
                            Size(rr.width, rr.height),
                            rr.topLeftCornerRadius,
                            style = stroke.element as DrawStyle
                        )
                    } else {
                        val path = insetPath.element
                        if (path != null) {
                            drawPath(
                                path as Path,
                                brush,
                                style = stroke.element as DrawStyle
                            )
                        }
                    }
                }
                // Dashed hairline along the full outline
                drawScope.clipRect {
                    // Intervals are converted to pixels here: at density 2, a dashOn of 4.dp and a
                    // dashOff of 2.dp give 8 px dashes with 4 px gaps.
                    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashOn.toPx(), dashOff.toPx()))
                    // Both branches use a zero-width stroke, which draws a one-pixel hairline
                    // whatever the density.
                    if (isSimpleRoundRect) {
                        val roundRect = (outline as Outline.Rounded).roundRect
                        drawRoundRect(
                            brush,
                            Offset(roundRect.left, roundRect.top),
                            Size(roundRect.width, roundRect.height),
                            roundRect.topLeftCornerRadius,
                            style = Stroke(width = 0f, pathEffect = pathEffect)
                        )
                    } else {
                        drawPath(
                            pathClip.element as Path,
                            brush,
                            style = Stroke(width = 0f, pathEffect = pathEffect)
                        )
                    }
                }
                // Returning here skips the rectangle fallback below.
                return
            }
            val strokeStyle = strokeElement as Stroke
            val d = strokeStyle.width
            // The rect is inset by half the stroke width because strokes are centred on the edge.
            // A width of 4 on a 100x50 area gives a 96x46 rect at (2, 2), whose stroke covers 0 to
            // 100 and 0 to 50.
            val half = d / 2f
            drawScope.drawRect(
                brush,
                Offset(half, half),
                Size(
                    drawScope.size.width - d,
                    drawScope.size.height - d
                ),
                style = stroke.element as DrawStyle
            )
        }
    }
}
