/*
 * Shows the period tab row for the evolution graph. When the flag is true it shows the tabs with a
 * background, and otherwise the plain tabs. Both get the same view model, selected index and
 * callbacks, so period selection works the same way whichever style is shown.
 */
package app.portfolio.evolution

import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.PortfolioEvolutionViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.component.PeriodTabs
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.component.PeriodTabsWithBackground

class PortfolioGraphContent(
    private val selectedGraphPeriodIndex: Int,
    private val boolean: Boolean,
    private val viewModel: PortfolioEvolutionViewModel,
    private val onPeriodSelected: (GraphPeriod) -> Unit,
    private val onGraphPeriodIndexSelected: (Int) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The flag is a constructor value, so changing the tab style needs a new instance.
        if (boolean) {
            PeriodTabsWithBackground(
                viewModel = viewModel,
                selectedGraphPeriodIndex = selectedGraphPeriodIndex,
                onPeriodSelected = onPeriodSelected,
                onGraphPeriodIndexSelected = onGraphPeriodIndexSelected,
            )
        } else  PeriodTabs(
            viewModel = viewModel,
            selectedGraphPeriodIndex = selectedGraphPeriodIndex,
            onPeriodSelected = onPeriodSelected,
            onGraphPeriodIndexSelected = onGraphPeriodIndexSelected,
        )
    }
}
