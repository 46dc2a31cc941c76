/*
 * Draw callback that strokes one horizontal line across the full width of the drawing area at half
 * its height, using the stored color and path effect with a 2 dp stroke. Both modes draw the same
 * line. The mode only picks the label sent to Dynatrace if drawing throws an
 * IllegalArgumentException: 0 labels it the left bar, and any other value the right bar.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.elrodor.bolero.ui.screen.main.hotspot.component.custom

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.AndroidPathEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.dynatrace.android.agent.Dynatrace

/*
* draws a horizontal line through the vertical center, reporting drawing errors
* */
class PriceTargetBarDrawer(
    val color: Long,
    pathEffect: AndroidPathEffect,
    val mode: Int,
) : (DrawScope) -> Unit {

    /**
     * The constructor argument is kept under the general PathEffect type, which is what drawLine's
     * pathEffect parameter takes.
     */
    val pathEffect: PathEffect = pathEffect

    override fun invoke(scope: DrawScope) {
        with(scope) {
            when (mode) {
                0 -> try {
                    // Color's ULong constructor reads the Long bit for bit as an already packed
                    // color value, not as an ARGB int. With a 40 px tall area the line runs at y
                    // 20 from x 0 to the full width. At density 3 the stroke is 6 px.
                    drawLine(
                        color = Color(color.toULong()),
                        start = Offset(x = 0f, y = size.height / 2),
                        end = Offset(x = (size.width), y = size.height / 2),
                        strokeWidth = 2.dp.toPx(),
                        pathEffect = pathEffect,
                    )
                } catch (e: IllegalArgumentException) {
                    // The exception is caught here and does not leave the draw pass; the report is
                    // its only record.
                    Dynatrace.reportError("HotspotPriceTargetComponent left bar", e)
                }

                else -> try {
                    drawLine(
                        color = Color(color.toULong()),
                        start = Offset(x = 0f, y = size.height / 2),
                        end = Offset(x = (size.width), y = size.height / 2),
                        strokeWidth = 2.dp.toPx(),
                        pathEffect = pathEffect,
                    )
                } catch (e: IllegalArgumentException) {
                    Dynatrace.reportError("HotspotPriceTargetComponent right bar", e)
                }
            }
        }
    }

}
