/*
 * Captures the arguments of PriceTooltip in a composable function object, so the tooltip can be
 * handed around as a plain composable lambda and rendered later with those arguments.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel

class HotspotGraphComponentLambda constructor(
    private val modifier: Modifier,
    private val graphSelection: () -> BoleroLineChartEntry<*>?,
    private val selectionOffsetX: () -> Float,
    private val containerWidth: Float,
    private val viewModel: HotspotViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // graphSelection and selectionOffsetX stay functions, so each call inside the tooltip gets
        // their current values; modifier, containerWidth and viewModel are fixed at construction.
        PriceTooltip(
            modifier = modifier,
            graphSelection = graphSelection,
            selectionOffsetX = selectionOffsetX,
            containerWidth = containerWidth,
            viewModel = viewModel,
        )
    }
}
