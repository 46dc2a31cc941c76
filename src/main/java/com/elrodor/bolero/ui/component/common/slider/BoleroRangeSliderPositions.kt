package com.elrodor.bolero.ui.component.common.slider

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The range slider as the search filters call it: [fromPosition] is the selected range and
 * [toPosition] the range it moves in, the display values label the two ends. Every move reports the
 * range with its two ends; [applyFilter] runs once a drag ends.
 */
@Composable
internal fun BoleroRangeSliderComponent(
    fromDisplayValue: String,
    toDisplayValue: String,
    fromPosition: ClosedFloatingPointRange<Float>,
    toPosition: ClosedFloatingPointRange<Float>,
    onPositionChange: (ClosedFloatingPointRange<Float>, Float, Float) -> Unit,
    applyFilter: () -> Unit,
    modifier: Modifier = Modifier,
): Unit = BoleroRangeSliderComponent(
    minLabel = fromDisplayValue,
    maxLabel = toDisplayValue,
    selectedValueRange = fromPosition,
    onValueChange = { onPositionChange(it, it.start, it.endInclusive) },
    modifier = modifier,
    valueRange = toPosition,
    onValueChangeFinished = applyFilter,
)

/**
 * The range slider as the turbo filter calls it: [range] is the selected range and [previousRange]
 * the range it moves in; [onStopTrackingTouch] runs once a drag ends.
 */
@Composable
internal fun BoleroRangeSliderComponent(
    leftLabel: String,
    rightLabel: String,
    range: ClosedFloatingPointRange<Float>,
    onRangeChange: (ClosedFloatingPointRange<Float>) -> Unit,
    previousRange: ClosedFloatingPointRange<Float>,
    onStopTrackingTouch: () -> Unit,
    modifier: Modifier = Modifier,
): Unit = BoleroRangeSliderComponent(
    minLabel = leftLabel,
    maxLabel = rightLabel,
    selectedValueRange = range,
    onValueChange = onRangeChange,
    modifier = modifier,
    valueRange = previousRange,
    onValueChangeFinished = onStopTrackingTouch,
)
