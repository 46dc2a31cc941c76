/*
 * Draws a slider with a row of value labels above it and a row of caption texts below it, stacked
 * in one centered column. The top row shows the range start on the left and the current value on
 * the right. It is measured through a subcompose layout whose measure policy is rebuilt whenever
 * value or valueRange changes. The caller holds the value: the slider reports moves through
 * onValueChange and the end of a drag through onValueChangeFinished. The slider, thumb and track
 * all take their colors from BoleroSliderColors.
 */
package com.elrodor.bolero.ui.component.common.slider

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
fun BoleroSlider(
    minLabel: String,
    maxLabel: String,
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float>,
    steps: Int,
    onValueChangeFinished: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both labels are measured with the row's full constraints, so for valueRange 0f..10f and
        // value 4f they read "0.0" on the left and "4.0" on the right.
        SubcomposeLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            measurePolicy = remember<SubcomposeMeasureScope.(Constraints) -> MeasureResult>(value, valueRange) {
                { constraints ->
                    // Range from the start of the slider up to the current value
                    val selectedValueRange = valueRange.start..value
                    // Each slot has its own key so that its composition is kept apart from the
                    // other label's across measure passes.
                    val startLabelHasLayout =
                        subcompose("start-label") { RangeStartLabelContent(range = selectedValueRange) }.first()
                            .measure(constraints)
                    val endLabelHasLayout =
                        subcompose("end-label") { RangeEndLabelContent(range = selectedValueRange) }.first()
                            .measure(constraints)
                    // The row is as wide as the maximum width and as tall as the start label, and
                    // the end label's height is not taken into account.
                    layout(constraints.maxWidth, startLabelHasLayout.height) {
                        startLabelHasLayout.place(0, 0)
                        // Right-aligns the end label: with maxWidth 300 and a label 40 wide, the
                        // label is placed at x = 260.
                        endLabelHasLayout.place(constraints.maxWidth - endLabelHasLayout.width, 0)
                    }
                }
            }
        )
        // Remembered so that one source survives recomposition, and shared with the thumb so the
        // thumb shows the slider's press and drag states.
        val interactionSource = remember { MutableInteractionSource() }
        Slider(
            value = value,
            onValueChange = onValueChange,
            interactionSource = interactionSource,
            enabled = enabled,
            onValueChangeFinished = onValueChangeFinished,
            colors = BoleroSliderColors.sliderColors(currentComposer),
            steps = steps,
            thumb = {
                SliderDefaults.Thumb(
                    interactionSource = interactionSource,
                    colors = BoleroSliderColors.sliderColors(currentComposer),
                    enabled = enabled
                )
            },
            track = { sliderState ->
                SliderDefaults.Track(
                    sliderState = sliderState,
                    colors = BoleroSliderColors.sliderColors(currentComposer),
                    enabled = enabled
                )
            },
            valueRange = valueRange
        )
        // SpaceBetween puts minLabel at the left edge and maxLabel at the right edge, and unlike
        // the top row this row has no horizontal padding.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = minLabel,
                style = BoleroTheme.typography.body.small.copy(color = BoleroTheme.colors.textSecondary)
            )
            Text(
                text = maxLabel,
                style = BoleroTheme.typography.body.small.copy(color = BoleroTheme.colors.textSecondary)
            )
        }
    }
}
