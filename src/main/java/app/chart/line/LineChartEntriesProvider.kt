/*
 * Computes one of two chart values on demand. The branch is fixed by n when the provider is built,
 * and the inputs are read from the two State objects on each call.
 */
package app.chart.line

import androidx.compose.runtime.State

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioEvolutionResponse
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartParams

import kotlinx.collections.immutable.toImmutableList

class LineChartEntriesProvider(
    private val n: Int,
    private val property0: State<*>,
    private val property1: State<*>,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (n) {
            // For n of 0, the numeric property0 is divided by the x span of the params in
            // property1: 300 over a span from 0 to 60 gives 5. A zero span yields infinity or NaN
            // rather than an exception.
            0 -> {
                val numXs = (property1.value as BoleroChartParams).maxX - (property1.value as BoleroChartParams).minX
                return (property0.value as Number).toFloat() / numXs
            }
            else -> {
                // Otherwise each row becomes an entry with its sum as y and its date minus the
                // numeric property1 as x, so date 1000 and 400 give 600; a null list yields an
                // empty list.
                val data = (property0.value as List<PortfolioEvolutionResponse.Value>?)?.mapIndexed { _, portfolioPoint ->
                            BoleroLineChartEntry(
                                x = (portfolioPoint.date - (property1.value as Number).toLong()).toFloat(),
                                y = portfolioPoint.sum,
                                data = portfolioPoint,
                            )
                        } ?: emptyList()
                return data.toImmutableList()
            }
        }
    }
}
