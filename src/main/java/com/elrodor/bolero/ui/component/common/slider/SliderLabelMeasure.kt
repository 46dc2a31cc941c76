package com.elrodor.bolero.ui.component.common.slider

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
            labelSpacing = labelSpacing,
        )
        // The label is subcomposed under the slot id "label" and measured with the incoming
        // constraints unchanged.
        val label = `$this$SubcomposeLayout`.subcompose("label", floatLabelContent).c0().measure(constraints)
        // Width comes from the constraints and height from the label's measurement, so the label's
        // horizontal position is left entirely to SliderLabelPlacement.
        return `$this$SubcomposeLayout`.layout(
            width = constraints.maxWidth,
            height = label.k0(),
            placementBlock = SliderLabelPlacement(
                label = label,
                labelSpacing = labelSpacing,
                valueRange = valueRange,
                constraints = constraints
            )
        )
    }
}
