package com.elrodor.bolero.ui.component.common.slider

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.systemGestureExclusion
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.RangeSliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlin.math.roundToInt
import kotlin.ranges.ClosedFloatingPointRange

/**
 * A range slider component designed for usage in the BoleroTheme.
 *
 * @param minLabel The hint for the minimum value of the slider.
 * @param maxLabel The hint for the maximum value of the slider.
 * @param selectedValueRange The currently selected range of the slider.
 * @param onValueChange Callback to update the selected value range of the slider.
 * @param modifier The slider component modifier.
 * @param enabled Whether the slider can be interacted with.
 * @param valueRange The possible value range of the slider - i.e. minimum and maximum value allowed.
 * @param steps How many steps are available in total in the given [valueRange]. Examples:
 * *  - 0: no steps between minimum and maximum, the range is continuous.
 * *  - 1: 1 step in the middle - there would be 3 possible values.
 * *  - 2: 2 steps - there would be 4 possible values.
 * @param onValueChangeFinished callback called on value change finished.
 */
@Composable
@ExperimentalMaterial3Api
internal fun BoleroRangeSliderComponent(
    minLabel: String,
    maxLabel: String,
    selectedValueRange: ClosedFloatingPointRange<Float>,
    onValueChange: (ClosedFloatingPointRange<Float>) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float>,
    steps: Int = 0,
    onValueChangeFinished: (() -> Unit)? = null,
) {
    // Set by the slider state when a drag ends, and read by the effect below, so
    // onValueChangeFinished runs only after onValueChange has reported the final range.
    var isValueChangeFinished by remember {
        mutableStateOf(false)
    }
    // Only steps and valueRange rebuild the state; later changes to selectedValueRange reach it
    // through the effect below instead.
    val state: RangeSliderState = remember(
        steps,
        valueRange,
    ) {
        RangeSliderState(
            selectedValueRange.start,
            selectedValueRange.endInclusive,
            steps,
            onValueChangeFinished = { isValueChangeFinished = true },
            valueRange,
        )
    }

    LaunchedEffect(selectedValueRange) {
        // With valueRange 0..100 and a selection of -5..40, this yields 0..40.
        val newStart = selectedValueRange.start.coerceIn(valueRange.start, selectedValueRange.endInclusive) //Make sure that the start is not higher than the end
        val newEnd = selectedValueRange.endInclusive.coerceIn(selectedValueRange.start, valueRange.endInclusive) //Make sure that the end is not lower than the start
        state.activeRangeStart = newStart
        state.activeRangeEnd = newEnd
    }

    // Every thumb move reports the range. Clearing the flag restarts this effect once more, which
    // reports the same range again without the finished callback.
    LaunchedEffect(state.activeRangeStart, state.activeRangeEnd, isValueChangeFinished) {
        onValueChange(state.activeRangeStart..state.activeRangeEnd)
        if (isValueChangeFinished) {
            onValueChangeFinished?.invoke()
            isValueChangeFinished = false
        }
    }

    val colors = BoleroSliderColors.sliderColors(currentComposer)

    // Keeps system edge gestures from taking over drags that start near the screen edges.
    Column(
        modifier = modifier.systemGestureExclusion()
    ) {
        SubcomposeLayout(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
            measurePolicy = {
                layout(
                    width = it.maxWidth,
                    height = it.minHeight,
                ) {
                    // Slots 0 and 1 keep the two value labels separate. toInt truncates, so 12.9
                    // shows as "12".
                    val firstComponent = subcompose(0, {
                        Text(
                            text = "${selectedValueRange.start.toInt()}",
                            style = BoleroTheme.typography.body,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }).first()
                    val firstPlaceable = firstComponent.measure(Constraints(maxWidth = it.maxWidth))
                    val secondComponent = subcompose(1, {
                        Text(
                            text = "${selectedValueRange.endInclusive.toInt()}",
                            style = BoleroTheme.typography.body,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }).first()
                    val secondPlaceable = secondComponent.measure(Constraints(maxWidth = it.maxWidth))

                    val positionCenter = (firstPlaceable.measuredWidth.toFloat() + secondPlaceable.measuredWidth) //Width of the start and end labels combined
                    // The scale shrinks as the labels get wider. Labels of 40 and 60 px in 400 px
                    // give 1 - 100 / 400 / 2 = 0.875.
                    val horizontalSpaceLeft = 1 - (positionCenter / it.maxWidth / 2f)
                    // Maps the end's fraction of valueRange around the centre, scaled by that
                    // factor. With 0..100 and an end of 0, this gives 0.5 + 0.875 * -0.5 =
                    // 0.0625. An end of 100 gives 0.9375.
                    val upperLabelPositionPercentage = .5f + horizontalSpaceLeft * ((selectedValueRange.endInclusive - valueRange.start) / (valueRange.endInclusive - valueRange.start) - .5f)

                    firstPlaceable.placeRelative(0, 0)
                    // Centres the label on that point. At 0.5 in 400 px with a 60 px label, x =
                    // 200 - 30 = 170.
                    secondPlaceable.placeRelative((it.maxWidth.toFloat() * upperLabelPositionPercentage - (secondPlaceable.measuredWidth / 2)).roundToInt(), 0)
                }
            },
        )
        RangeSlider(
            state = state,
            enabled = enabled,
            colors = colors,
            startThumb = {
                SliderThumbComposable(it, SliderRangeType.START)
            },
            endThumb = {
                SliderThumbComposable(it, SliderRangeType.END)
            },
            track = {
                SliderRangeComposable(
                    state = state,
                )
            },
        )
        // The min and max hints sit at the two ends, under the track.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = minLabel,
                style = BoleroTheme.typography.caption.copy(color = BoleroTheme.colors.text),
            )
            Text(
                text = maxLabel,
                style = BoleroTheme.typography.caption.copy(color = BoleroTheme.colors.text),
            )
        }
    }
}
