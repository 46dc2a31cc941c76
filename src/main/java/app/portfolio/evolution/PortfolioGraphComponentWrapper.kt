/*
 * Wraps the price header composable as a callable instance, passing the graph width, the selection
 * value and the selection x-offset through unchanged.
 */
package app.portfolio.evolution

import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.PortfolioEvolutionViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.component.PriceHeader

class PortfolioGraphComponentWrapper(
    private val graphWidth: Float,
    private val graphSelection: () -> Double?,
    private val selectionOffsetX: () -> Float?,
    private val viewModel: PortfolioEvolutionViewModel
) {
    @Composable
    operator fun invoke() {
        PriceHeader(
            graphSelection = graphSelection,
            selectionOffsetX = selectionOffsetX,
            graphWidth = graphWidth,
            viewModel = viewModel
        )
    }
}
