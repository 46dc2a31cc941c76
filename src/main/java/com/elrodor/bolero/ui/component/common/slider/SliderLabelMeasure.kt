/*
 * Measures a single floating label inside a SubcomposeLayout. The content is subcomposed under the
 * slot id "label" and measured with the incoming constraints. The layout then takes the full
 * maxWidth and the label's height, and SliderLabelPlacement positions the label.
 */
package com.elrodor.bolero.ui.component.common.slider

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.ranges.ClosedFloatingPointRange

class SliderLabelMeasure(
    val labelSpacing: Float,
    val valueRange: ClosedFloatingPointRange<Float>,
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {
    override fun invoke(`$this$SubcomposeLayout`: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        val floatLabelContent = FloatLabelContent(
            labelSpacing,
        )
        // first() throws NoSuchElementException if the label content emits no layout.
        val label = `$this$SubcomposeLayout`.subcompose("label", floatLabelContent as @Composable () -> Unit).first().measure(constraints)
        return `$this$SubcomposeLayout`.layout(
            width = constraints.maxWidth,
            height = label.height,
            placementBlock = SliderLabelPlacement(
                label = label,
                labelSpacing = labelSpacing,
                valueRange = valueRange,
                constraints = constraints
            )
        )
    }
}
