/*
 * Collects a StateFlow of portfolio position state and draws a section for the single position
 * whose iwNotation matches. On error nothing is drawn, and while loading only a padded loading
 * indicator is shown. On success it draws a title with an action that navigates to the route built
 * by routeProvider from the position id. Below the title, a FlowRow holds that position's
 * PortfolioPositionRowBlock.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.groups.title.BoleroTitleGroup
import com.elrodor.bolero.ui.component.groups.title.TitleGroupAction
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlinx.coroutines.flow.StateFlow

@Composable
fun HotspotContentPositionsComponent(
    controls: ScreenControls,
    positions: StateFlow<NetworkDataState<PortfolioPositionsResponse>>,
    iwNotation: String,
    defaultClientCurrency: String,
    routeProvider: (String) -> MainDestination,
) {
    // collectAsState subscribes to the flow, so each new state emission recomposes this branch
    // selection.
    when (val positionsStateCopy = positions.collectAsState().value) {
        is NetworkDataState.Error -> {
        }

        is NetworkDataState.Loading -> {
            loadingState(
                modifier = Modifier.padding(16.dp)
            )
        }

        is NetworkDataState.Success -> {
            // Only the first row with a matching iwNotation is used; if none matches, the
            // composable returns and the section is omitted.
            val portfolioRow = positionsStateCopy.data.rows.value.firstOrNull {
                it.iwNotation == iwNotation
            } ?: return

            BoleroTitleGroup(
                modifier = Modifier.padding(horizontal = 16.dp),
                title = stringResource(R.string.hotspot_sections_positions),
                style = BoleroTheme.typography.title,
                action = TitleGroupAction(
                    label = portfolioRow.positionId?.let {
                        // The action label is present only when positionId is non-null; otherwise
                        // the label is null.
                        stringResource(R.string.hotspot_positions_action)
                    },
                    onClick = { controls.navController.navigate(routeProvider(portfolioRow.positionId.orEmpty())) }
                )
            )

            Spacer(Modifier.height(16.dp))

            FlowRow(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Absolute.spacedBy(16.dp),
                verticalArrangement = Arrangement.Absolute.spacedBy(16.dp),
            ) {
                // invoke is called on the block object inside the FlowRow content, so whatever it
                // emits is laid out with 16dp gaps horizontally and vertically.
                with(PortfolioPositionRowBlock(
                    row = portfolioRow,
                    currency = defaultClientCurrency,
                    controls = controls
                )) { invoke() }
            }

            // The trailing 32dp spacer appears only when a matching position was found.
            Spacer(Modifier.height(32.dp))
        }
    }
}
