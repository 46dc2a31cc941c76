/*
 * Handles a tap on a graph period tab by reporting the tapped index, then reporting the matching
 * period, but only when that period differs from the one already selected.
 */
package app.portfolio.evolution

import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.PortfolioEvolutionViewModel

class GraphPeriodSelectionHandler(
    private val onGraphPeriodIndexSelected: (Int) -> Unit,
    private val viewModel: PortfolioEvolutionViewModel,
    private val boolean: Boolean,
    private val onPeriodSelected: (GraphPeriod) -> Unit,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        if (boolean) {
                onGraphPeriodIndexSelected(index)
                // Indexing graphPeriods throws if the index is outside the list; tapping the
                // current period again reports only the index.
                val period = viewModel.graphPeriods[index]
                if (viewModel.selectedPeriod != period) {
                    onPeriodSelected(period)
                }
        } else {
            onGraphPeriodIndexSelected(index)
            val period = viewModel.graphPeriods[index]
            if (viewModel.selectedPeriod != period) {
                onPeriodSelected(period)
            }
        }
    }
}
