@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.chart

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.charts.bar.BoleroBarChartKt
import com.elrodor.bolero.ui.component.common.charts.bar.data.BoleroBarChartEntry
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartColors
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartSizing

/**
 * The restart block of the bar chart (BoleroBarChartKt.BoleroBarChart): draws it again with the
 * captured arguments, bit 0 of the captured changed word set.
 *
 * Arguments pass positionally to BoleroBarChart, so this order must match its signature. Swapping
 * same-typed lists such as data, seriesData and xLabels, or the two callbacks' neighbours, still
 * compiles but misplaces them.
 */
class BarChartComposable(
    private val modifier: Modifier,
    private val contentPadding: PaddingValues,
    private val data: List<BoleroBarChartEntry<*>>,
    private val seriesData: List<Float>,
    private val yIndicatorMapper: (Float) -> String,
    private val xLabels: List<BoleroBarChartEntry<*>>,
    private val labelMapper: (BoleroBarChartEntry<*>) -> String,
    private val colors: BoleroChartColors,
    private val sizing: BoleroChartSizing,
    private val showYIndicators: Boolean,
    private val showXLabels: Boolean,
    private val showSelection: Boolean,
    private val onSelect: (xOffset: Float) -> Unit,
    private val onPointSelected: ((single: BoleroBarChartEntry<*>, sub: Int?, xOffset: Float) -> Unit)?,
    private val changed: Int,
    private val changed1: Int,
    private val default: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
    BoleroBarChartKt.BoleroBarChart(
        modifier,
        contentPadding,
        data,
        seriesData,
        yIndicatorMapper,
        xLabels,
        labelMapper,
        colors,
        sizing,
        showYIndicators,
        showXLabels,
        showSelection,
        onSelect,
        onPointSelected,
        composer,
        updateChangedFlags(changed or 1),
        updateChangedFlags(changed1),
        default,
    )
    }
}
