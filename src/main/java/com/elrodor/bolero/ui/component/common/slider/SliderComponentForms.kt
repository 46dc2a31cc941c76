@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.component.common.slider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.elrodor.bolero.ui.component.common.container.insightTile

/*
 * The slider and the insight tile in the form SliderComponentLambda calls them: its own names for
 * the arguments, which go on by position (the slider's step count stands where the lambda names
 * changedFlags, the tile's elevation, a plain Float of dp, where it names value).
 */

/** [BoleroSlider] with its labels, step count and finish callback under the lambda's names; no finish callback does nothing. */
@Composable
internal fun BoleroSlider(
    primaryLabel: String,
    secondaryLabel: String,
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    valueRange: ClosedFloatingPointRange<Float>,
    changedFlags: Int,
    onAction: (() -> Unit)?,
) = BoleroSlider(primaryLabel, secondaryLabel, value, onValueChange, modifier, enabled, valueRange, changedFlags, onAction ?: {})

/** [insightTile] with its arguments under the lambda's names and its content as a composable lambda object. */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun insightTile(
    modifier: Modifier,
    value: Float,
    enabled: Boolean,
    onClick: (() -> Unit)?,
    primaryLabel: () -> Unit,
    secondaryLabel: String,
    thirdLabel: String?,
    trailingContent: ComposableLambdaImpl,
) = insightTile(modifier, Dp(value), enabled, onClick ?: {}, primaryLabel, secondaryLabel, thirdLabel, trailingContent as @Composable () -> Unit)
