/*
 * Draws the collateral screen by switching on the view model's state. Loading and Error fill the
 * area with the shared loading and error components, with 16dp inside the scaffold padding.
 * Success shows a LazyColumn. Reading state.value during composition makes this recompose whenever
 * the view model replaces the state.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.collateral

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.main.communication.inbox.document.InboxDocumentStateContent

/**
 * The composable invoke operator lets an instance be called like a composable function with the
 * scaffold's padding.
 */
class CollateralContent(private val viewModel: CashAccountCollateralViewModel) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        when (val state = viewModel.state.value) {
            is NetworkDataState.Loading -> {
                loadingState(Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(16.dp))
            }

            is NetworkDataState.Error -> {
                showErrorStateComponent(
                    state.error,
                    Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .padding(16.dp),
                )
            }

            is NetworkDataState.Success -> {
                // Remembered so the scroll position survives recompositions while the state stays
                // Success.
                val lazyListState = rememberLazyListState()

                LazyColumn(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .padding(paddingValues),
                    state = lazyListState,
                    contentPadding = PaddingValues(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    content = remember(state) { CollateralListContent(state) },
                )
            }
        }
    }
}
