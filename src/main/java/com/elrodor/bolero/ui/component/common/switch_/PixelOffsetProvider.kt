/*
 * Returns xOffset rounded to whole pixels as the x offset (12.6 gives 13) with y 0, ignoring
 * density.
 */
package com.elrodor.bolero.ui.component.common.switch_

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

internal class PixelOffsetProvider(private val xOffset: Float) : (Density) -> IntOffset {
    override fun invoke(currentDensity: Density): IntOffset =
        IntOffset(xOffset.roundToInt(), 0)

}
