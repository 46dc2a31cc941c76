/*
 * Returns the scaffold content for a view model whose state is a NetworkDataState. It chooses what
 * to draw from the current state value each time the lambda runs with the scaffold's inner
 * padding. Error and loading states fill the padded area with a further 16.dp inset. Success shows
 * a vertically scrolling page built from the page parts of the first step only.
 */
package com.elrodor.bolero.ui.screen.main.settings.sqm

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.pagepart.BoleroPagePartComponent
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * This function is not composable itself but returns a composable lambda, so the state is read
 * when that lambda is invoked, not when this function is called.
 */
fun SqmIntroContent(
    viewModel: SqmIntroViewModel,
    controls: ScreenControls
): @Composable (PaddingValues) -> Unit = { innerPadding ->
    when (val liveData = viewModel.state.value) {
        is NetworkDataState.Error -> {
            showErrorStateComponent(
                error = liveData.error,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(16.dp)
            )
        }
        is NetworkDataState.Loading -> {
            loadingState(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(16.dp)
            )
        }
        is NetworkDataState.Success -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .verticalScroll(rememberScrollState())
            ) {
                // Success data must hold at least one step, since first() throws on an empty list;
                // the bottom padding uses the theme dimension instead of 16.dp.
                BoleroPagePartComponent(
                    modifier = Modifier.fillMaxWidth(),
                    controls = controls,
                    contentPadding = PaddingValues(
                        top = 16.dp,
                        start = 16.dp,
                        end = 16.dp,
                        bottom = BoleroTheme.dimensions.bottom
                    ),
                    data = liveData.data.steps.first().pageParts,
                )
            }
        }
    }
}
