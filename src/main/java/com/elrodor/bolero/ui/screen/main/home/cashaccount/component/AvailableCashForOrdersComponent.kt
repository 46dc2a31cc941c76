/*
 * Shows the portfolio summary inside a full-width, tappable tile with 16dp padding on every side.
 * The tile's contents come from PortfolioTileContent, built from the same response, and taps go to
 * onClick.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioSummaryResponse
import com.elrodor.bolero.ui.component.common.container.TileComponent
import homeui.PortfolioTileContent

@Composable
fun AvailableCashForOrders(
    modifier: Modifier,
    data: PortfolioSummaryResponse,
    onClick: () -> Unit,
) {
    TileComponent(
        modifier = modifier.fillMaxWidth(),
        padding = PaddingValues(16.dp, 16.dp, 16.dp, 16.dp),
        onClick = onClick,
    ) {
        // A new PortfolioTileContent is made from the response on each composition and invoked
        // with the content lambda's receiver, so its layout sits inside the padded tile.
        PortfolioTileContent(data).invoke(this)
    }
}
