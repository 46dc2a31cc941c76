package app.chart

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.charts.bar.BoleroBarChart
import com.elrodor.bolero.ui.component.common.charts.bar.data.BoleroBarChartEntry
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartColors
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartSizing

/**
 * Arguments pass positionally to BoleroBarChart, so this order must match its signature. Swapping
 * same-typed lists such as data, seriesData and xLabels, or the two callbacks' neighbours, still
 * compiles but misplaces them.
 */
@Composable
fun BarChartComposable(
    modifier: Modifier,
    contentPadding: PaddingValues,
    data: List<BoleroBarChartEntry>,
    seriesData: List<BoleroBarChartEntry>,
    yIndicatorMapper: (Float) -> String,
    xLabels: List<BoleroBarChartEntry>,
    labelMapper: (BoleroBarChartEntry) -> String,
    colors: BoleroChartColors,
    sizing: BoleroChartSizing,
    showYIndicators: Boolean,
    showXLabels: Boolean,
    showSelection: Boolean,
    onSelect: (xOffset: Float) -> Unit,
    onPointSelected: (single: BoleroBarChartEntry, sub: Int?, xOffset: Float) -> Unit,
) {
    BoleroBarChart(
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
    )
}
