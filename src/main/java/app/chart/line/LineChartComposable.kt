/*
 * Bundles every setting of a line chart into one object, whose composable invoke hands them all to
 * LineChart, so the chart can be passed around as a single value and drawn later.
 */
package app.chart.line

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioEvolutionResponse
import com.elrodor.bolero.ui.component.common.charts.line.LineChart
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartColors
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartSizing

import kotlinx.collections.immutable.ImmutableList

class LineChartComposable(
    val modifier: Modifier,
    val contentPadding: PaddingValues,
    val data: ImmutableList<BoleroLineChartEntry>,
    val rows: List<PortfolioEvolutionResponse.Value>,
    val yIndicatorMapper: (Float) -> String,
    val xLabelCount: Int,
    val labelMapper: (Float) -> String?,
    val minValue: Float?,
    val maxValue: Float?,
    val colors: BoleroChartColors,
    val sizing: BoleroChartSizing,
    val showFill: Boolean,
    val showXLabels: Boolean,
    val showMinMax: Boolean,
    val showEndPoint: Boolean,
    val showSelectedPoint: Boolean,
    val minMaxMapper: (Float) -> String,
    val selectedMapper: (Float) -> String,
    val onPointSelected: ((BoleroLineChartEntry?, Float?) -> Unit)?,
) {

    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so their order must follow LineChart's parameter list.
        // Several neighbours share a type, such as the Boolean flags and the (Float) -> String
        // mappers, so a swap would still compile but change the chart.
        LineChart(modifier, contentPadding, data, rows, yIndicatorMapper, xLabelCount, labelMapper,
            minValue, maxValue, colors, sizing, showFill, showXLabels, showMinMax, showEndPoint,
            showSelectedPoint, minMaxMapper, selectedMapper, onPointSelected)
    }
}
