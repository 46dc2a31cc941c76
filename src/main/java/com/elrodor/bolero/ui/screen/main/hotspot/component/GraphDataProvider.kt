/*
 * Builds the tick list for the hotspot line chart each time it is invoked. It picks a step count
 * from the window height class and passes it, with the current graph entries, to
 * ChartHelper.lineChartTicks.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component

import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.State

import com.elrodor.bolero.ui.helper.ChartHelper

import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry
import kotlinx.collections.immutable.ImmutableList

class GraphDataProvider(
    private val windowSizeClass: WindowSizeClass,
    private val graphData: State<ImmutableList<*>>,
    private val caseIndex: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Taller windows get more ticks: Compact gives 6, Medium 10, and Expanded or any other
        // class 14.
        val amountOfTicks = when (windowSizeClass.heightSizeClass) {
            WindowHeightSizeClass.Compact -> 6
            WindowHeightSizeClass.Medium -> 10
            else -> 14
        }

        // graphData.value is read on every call, and the cast only retypes the list's elements, so
        // nothing is checked here.
        return ChartHelper.lineChartTicks(
            steps = amountOfTicks,
            values = graphData.value as ImmutableList<BoleroLineChartEntry<*>>
        )
    }
}
