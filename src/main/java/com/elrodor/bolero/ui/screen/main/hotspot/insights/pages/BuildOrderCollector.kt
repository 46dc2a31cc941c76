/*
 * Writes a bar-chart selection into two shared states: the selected bar's value and its horizontal
 * offset.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.pages

import androidx.compose.runtime.MutableState
import com.elrodor.bolero.ui.component.common.charts.bar.data.BoleroBarChartEntry
import kotlin.Function3
import kotlin.Unit

class BuildOrderCollector(
    val selectedValue: MutableState<Float?>,
    val selectionOffsetX: MutableState<Float>,
) : Function3<BoleroBarChartEntry<*>?, Int?, Float?, Unit> {
    override fun invoke(entry: BoleroBarChartEntry<*>?, index: Int?, offset: Float?) {
        // getOrNull turns an out-of-range index into null: index 4 on three y values clears the
        // selection, as does a missing entry or index.
        selectedValue.value = if (entry != null && index != null) {
            entry.y.getOrNull(index)?.value
        } else {
            null
        }
        selectionOffsetX.value = offset ?: 0f
    }
}
