@file:JvmName("BoleroProgressBarKt")

package com.elrodor.bolero.ui.component.common.progress

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import draw.ProgressRingCanvas

/**
 * Draws the segments as arcs of one ring. Each segment's share of the ring is its value over the
 * sum of all values.
 */
@Composable
fun drawProgressBar(
    modifier: Modifier,
    values: List<ProgressBarValue>,
    strokeWidth: Dp = 12.dp,
) {
    val totalValue = values.sumOf { it.value.toDouble() }.toFloat()
    Canvas(modifier, ProgressRingCanvas(strokeWidth, values, totalValue))
}
