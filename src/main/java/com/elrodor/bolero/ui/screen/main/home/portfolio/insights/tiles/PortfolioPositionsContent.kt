/*
 * Renders the portfolio positions tile inside a column based on the network state. Loading draws
 * nothing, and an error shows a placeholder. A successful response becomes a heatmap, or a no-data
 * placeholder when the response has no rows.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.insights.tiles

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.container.placeholder
import com.elrodor.bolero.ui.component.common.heatmap.BoleroHeatmapComponent

@Composable
fun ColumnScope.PortfolioPositionsContent(state: NetworkDataState<PortfolioPositionsResponse>) {
    // Loading emits nothing, so the tile stays empty until data or an error arrives.
    when (state) {
        is NetworkDataState.Loading -> Unit
        is NetworkDataState.Error -> placeholder()
        is NetworkDataState.Success -> {
            // An empty row list takes the no-data branch instead of drawing an empty heatmap.
            val hasRows = state.data.rows.value.isNotEmpty()
            if (hasRows) {
                // The heatmap gets the whole response, drawn as non-currency values and limited to
                // five items.
                BoleroHeatmapComponent(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 16.dp)
                        .padding(horizontal = 16.dp)
                        .clip(RoundedCornerShape(8)),
                    data = state.data,
                    isCurrency = false,
                    maxItemsCount = 5
                )
            } else {
                placeholder(subTitle = stringResource(R.string.portfolio_insights_no_data))
            }
        }
    }
}
