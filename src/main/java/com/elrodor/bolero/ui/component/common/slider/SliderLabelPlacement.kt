/*
 * Places the measured label at y 0, shifted to the offset calculateThumbOffset gives for
 * labelSpacing within valueRange on a track of constraints.maxWidth.
 */
package com.elrodor.bolero.ui.component.common.slider

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import com.elrodor.bolero.ui.component.common.slider.ext.BoleroSliderHelper
import kotlin.ranges.ClosedFloatingPointRange

class SliderLabelPlacement(
    val label: Placeable,
    val labelSpacing: Float,
    val valueRange: ClosedFloatingPointRange<Float>,
    val constraints: Constraints,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(it: Placeable.PlacementScope) {
        with(it) {
            // labelSpacing is used as the value to position, not as a gap, so the label follows
            // that point of the range.
            label.place(
                BoleroSliderHelper.calculateThumbOffset(
                    value = labelSpacing,
                    valueRange = valueRange,
                    trackWidth = constraints.maxWidth,
                    thumbWidth = label.width
                ),
                0
            )
        }
    }
}
