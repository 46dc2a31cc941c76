/*
 * Shows the cash account's currency balances by collecting the provider's state and choosing one
 * of three views: a loading indicator, an error component, or a two-column grid of balances. Only
 * the success branch builds the grid, and it hands the same Success state and the screen controls
 * to CashAccountCurrenciesLazyContentBuilder, which adds the grid items.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountViewModel

@Composable
fun CashAccountCurrenciesContent(
    viewModel: CashAccountViewModel,
    controls: ScreenControls,
    contentPadding: PaddingValues,
) {
    // Collecting the state makes this function recompose whenever the provider emits, so the
    // branch below is chosen again for each new state.
    val balancesState = viewModel.cashAccountProvider.state.collectAsState().value

    when (balancesState) {
        is NetworkDataState.Loading -> {
            // Loading and error views both get the outer contentPadding plus a further 16dp inset
            // on every side.
            loadingState(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding)
                    .padding(16.dp)
            )
        }

        is NetworkDataState.Error -> {
            showErrorStateComponent(
                error = balancesState.error,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding)
                    .padding(16.dp)
            )
        }

        is NetworkDataState.Success -> {
            // Remembered only inside the success branch, so the scroll position is lost when the
            // state leaves Success and comes back.
            val gridState = rememberLazyGridState()
            val lazyBuilders = CashAccountCurrenciesLazyContentBuilder(balancesState, controls)

            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(contentPadding),
                state = gridState,
                contentPadding = PaddingValues(vertical = 24.dp, horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The builder's LazyGridScope extension can only be called with the builder as a
                // receiver, which with provides.
                with(lazyBuilders) {
                    cashAccountCurrencies()
                }
            }
        }
    }
}
