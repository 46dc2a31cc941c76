/*
 * Chooses what the IPO order screen shows by checking two view-model states in turn. A loading or
 * error UI state shows its placeholder. Otherwise a loading order state shows a loading
 * placeholder. Otherwise the screen for the current form step is shown. The overview screen and
 * the step-1 screen get the same controls, scroll state, view model and data. A place-order button
 * floats over the overview once the order state has succeeded, and it calls buildOrder.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.ipo.IpoOrderFormStep
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.button.BoleroFabType
import com.elrodor.bolero.ui.component.common.button.BoleroFloatingActionButton
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.ipo.order.steps.IpoOrderStep1Screen
import com.elrodor.bolero.ui.screen.main.ipo.order.steps.IpoOrderOverviewScreen

@Composable
fun IpoOrderContent(
    viewModel: IpoOrderViewModel,
    controls: ScreenControls,
    rememberScrollState: ScrollState,
    innerPaddings: PaddingValues
) {
    // Reading through the delegate makes this composable recompose whenever the UI state changes.
    val uiState by viewModel.uiState
    // Loading and error each return early, so the code below runs only for other UI states.
    if (uiState is NetworkDataState.Loading) {
        loadingState(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPaddings)
                .padding(16.dp)
        )
        return
    } else if (uiState is NetworkDataState.Error) {
        showErrorStateComponent(
            (uiState as NetworkDataState.Error<IpoOrderUiState>).error,
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPaddings)
                .padding(16.dp)
        )
        return
    }

    val data = (uiState as NetworkDataState.Success<IpoOrderUiState>).data
    val state by viewModel.orderState
    // Unlike the UI-state placeholders, this one is not inset by the scaffold paddings.
    if (state is NetworkDataState.Loading) {
        loadingState(
            modifier = Modifier.fillMaxSize()
        )
        return
    }

    Box(
        Modifier
            .fillMaxSize()
            .padding(innerPaddings)
    ) {
        // Any step other than OVERVIEW falls through to the step-1 screen, not only the first
        // step.
        if (data.form.step == IpoOrderFormStep.OVERVIEW) {
            IpoOrderOverviewScreen(
                Modifier.fillMaxSize(),
                controls,
                rememberScrollState,
                viewModel,
                data
            )
        } else {
            IpoOrderStep1Screen(
                Modifier.fillMaxSize(),
                controls,
                rememberScrollState,
                viewModel,
                data
            )
        }

        // Loading has already returned above, so an error or any other order state simply hides
        // the button.
        if (
            data.form.step == IpoOrderFormStep.OVERVIEW
            && state is NetworkDataState.Success
        ) {
            BoleroFloatingActionButton(
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.BottomCenter),
                type = BoleroFabType.Text(
                    buttonType = BoleroButtonType.PRIMARY,
                    text = stringResource(R.string.transaction_place_order),
                    badge = null
                ),
                onClick = { viewModel.buildOrder() },
            )
        }
    }
}
