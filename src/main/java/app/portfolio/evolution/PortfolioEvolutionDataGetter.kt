/*
 * Either asks the view model to fetch the graph again for the selected period and returns Unit, or
 * returns the currency of the current graph state.
 */
package app.portfolio.evolution

import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.PortfolioEvolutionViewModel

class PortfolioEvolutionDataGetter(
    private val viewModel: PortfolioEvolutionViewModel,
    private val getter: Boolean
) : () -> Any? {
    override fun invoke(): Any? {
        return if (getter) {
            viewModel.fetchGraph(
                viewModel.selectedPeriod,
                true
            )
            Unit
        } else {
            // Null when the state is not a success or it holds no data.
            viewModel.graphState.value.asSuccess()?.data?.currency
        }
    }
}
