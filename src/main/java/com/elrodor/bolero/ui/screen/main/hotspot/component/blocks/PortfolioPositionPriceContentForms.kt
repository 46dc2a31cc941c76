package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse

/**
 * [PortfolioPositionPriceContent] as the FlowRow content PositionFlowLayout builds: the row and
 * the currency the price is shown in.
 */
class PortfolioPositionPriceContent(
    private val row: PortfolioPositionsResponse.Row,
    private val displayCurrency: String,
) : @Composable (FlowRowScope) -> Unit {
    @Composable
    override fun invoke(scope: FlowRowScope) {
        scope.PortfolioPositionPriceContent(row, displayCurrency)
    }
}
