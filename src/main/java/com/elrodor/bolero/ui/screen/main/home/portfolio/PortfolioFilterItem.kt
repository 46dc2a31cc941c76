/*
 * Draws the portfolio position filter as lazy list item content, handing it the screen controls
 * and portfolio view model it was built with.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.portfolio.component.PortfolioPositionFilterComponent

class PortfolioFilterItem(
    private val screenControls: ScreenControls,
    private val portfolioViewModel: PortfolioViewModel,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope): Unit = with(scope) {
        PortfolioPositionFilterComponent(
            controls = screenControls,
            viewModel = portfolioViewModel
        )
        // The 16dp gap below the filter belongs to the same item, so it scrolls with the filter.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
