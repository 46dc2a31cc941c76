/*
 * Builds the cached drawing for a dashed border. Each time the cache is built, it measures the
 * shape's outline at the current size and converts the dp stroke, dash and gap into pixels. It
 * then picks a stroke and optional paths and hands them to ContentBorderDrawLambda. Rectangles get
 * a plain dashed stroke, while other outlines get a wider stroke and an outline re-created at an
 * inset size.
 */
package com.elrodor.bolero.ui.component.modifier

import kotlin.jvm.internal.Ref
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/**
 * Implements Function1 so an instance can be passed directly as the drawWithCache builder.
 * strokeWidth, dashLength and gapLength are dp values held as raw floats, and they are scaled by
 * density below.
 */
class DashedBorderDraw(
    private val shape: Shape,
    private val strokeWidth: Float,
    private val dashLength: Float,
    private val gapLength: Float,
    private val brush: Brush
) : Function1<CacheDrawScope, DrawResult> {
    override fun invoke(cacheScope: CacheDrawScope): DrawResult {
        val shapeOutline = shape.createOutline(
            cacheScope.size,
            cacheScope.layoutDirection, cacheScope
        )

        // A hairline border is drawn one pixel wide
        val strokeWidthPx = when (Dp(strokeWidth) == Dp.Hairline) {
            true -> 1f
            else -> strokeWidth * cacheScope.density
        }

        var strokeInset = 0f
        var outlineForStroke: Outline? = null
        var strokePath: Path? = null
        var strokeOutlinePath: Path? = null
        var stroke: Stroke? = null

        // The stroke stays null and the inset stays zero when the layout has zero width or height,
        // or when the computed width is not positive.
        if (strokeWidthPx > 0f && cacheScope.size.minDimension > 0f) {
            when (shapeOutline) {
                is Outline.Rectangle -> {
                    // Dash and gap lengths scale with density, so 8 and 4 at density 2 give 16 px
                    // dashes and 8 px gaps.
                    stroke = Stroke(strokeWidthPx, pathEffect = PathEffect.dashPathEffect(
                        floatArrayOf(
                            cacheScope.density * dashLength,
                            cacheScope.density * gapLength
                        )
                    ))
                }

                else -> {
                    // Non-rectangular outlines get a slightly wider stroke inset into the shape
                    val expandedStrokeWidth = strokeWidthPx * 1.2f
                    // The inset works out to 0.4 of the pixel width. For example, 4 px gives a 4.8
                    // px stroke and a 1.6 px inset, so a 100×50 box yields a 96.8×46.8 outline.
                    strokeInset = strokeWidthPx - (expandedStrokeWidth / 2f)
                    val width = cacheScope.size.width - strokeInset * 2
                    val height = cacheScope.size.height - strokeInset * 2
                    outlineForStroke = shape.createOutline(
                        Size(width, height),
                        cacheScope.layoutDirection,
                        cacheScope
                    )
                    stroke = Stroke(expandedStrokeWidth, pathEffect = PathEffect.dashPathEffect(
                        floatArrayOf(
                            cacheScope.density * dashLength,
                            cacheScope.density * gapLength
                        )
                    ))

                    // This is the path of the full-size outline, and a rounded outline is turned
                    // into a path of its round rect.
                    strokePath = when (shapeOutline) {
                        is Outline.Rounded -> Path().apply { addRoundRect(shapeOutline.roundRect) }
                        is Outline.Generic -> shapeOutline.path
                        else -> null
                    }

                    strokeOutlinePath = when {
                        outlineForStroke is Outline.Rounded -> {
                            outlineForStroke.roundRect.let {
                                // A simple round rect, where all four corners share one circular
                                // radius, keeps null here. Any other inset outline becomes a path
                                // shifted by the inset, so it sits centred within the original
                                // bounds.
                                when (it.isSimple) {
                                    true -> null
                                    else -> Path().apply {
                                        addRoundRect(it)
                                        translate(Offset(strokeInset, strokeInset))
                                    }
                                }
                            }
                        }

                        outlineForStroke is Outline.Generic -> {
                            outlineForStroke.path.let {
                                Path().apply { addPath(it, Offset(strokeInset, strokeInset)) }
                            }
                        }

                        else -> null
                    }
                }
            }
        }

        // The results go out in Ref holders, together with the full outline and the dash and gap
        // as Dp. drawWithCache reuses this result until the size or a read state changes.
        return cacheScope.onDrawWithContent(
            ContentBorderDrawLambda(
                Ref.ObjectRef<Any?>().also { it.element = stroke },
                Ref.ObjectRef<Any?>().also { it.element = outlineForStroke },
                Ref.ObjectRef<Any?>().also { it.element = strokePath },
                brush as SolidColor,
                Ref.FloatRef().also { it.element = strokeInset },
                Ref.ObjectRef<Any?>().also { it.element = strokeOutlinePath },
                shapeOutline, Dp(dashLength), Dp(gapLength)
            )
        )
    }

}
