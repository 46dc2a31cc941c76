/*
 * Shows the most traded stocks screen body inside the scaffold padding, and picks what to draw
 * from the view model's mostTradedState. An error shows an error component with 16 dp and 24 dp
 * padding, loading shows a loading view, and a success shows either an empty view or the full
 * list.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.mts

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.ScreenControls

@Composable
internal fun MostTradedStocksScaffoldContent(
    paddingValues: PaddingValues,
    viewModel: MostTradedStocksViewModel,
    screenControls: ScreenControls,
    notation: String,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
    ) {
        val state = viewModel.mostTradedState.value
        when (val stateVal = state) {
            is NetworkDataState.Error -> showErrorStateComponent(
                stateVal.error,
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 24.dp,
                ),
            )

            is NetworkDataState.Loading -> LoadingContent()

            is NetworkDataState.Success -> {
                val data = stateVal.data
                // A success that carries zero rows is handled as empty, so EmptyContent receives
                // this Box's scope instead of the list. Any other success hands the response, view
                // model and controls to MostTradedStocksContent, which uses notation as its title.
                if (data.rows.value.isEmpty()) {
                    EmptyContent(this)
                } else {
                    MostTradedStocksContent(
                        controls = screenControls,
                        model = viewModel,
                        response = data,
                        title = notation,
                    )
                }
            }
        }
    }
}
