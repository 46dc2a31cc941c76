/*
 * Hosts the IPO order screen. It forwards sign results to the view model and, once per view model,
 * hands that view model the controls, a SignNavigator and the notation, and starts the first data
 * request if needed. It then lays out IpoOrderHeader and IpoOrderContent in a BoleroScaffold that
 * shares one scroll state.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

@Composable
fun IpoOrderScreen(
    controls: ScreenControls,
    viewModel: IpoOrderViewModel,
    iwNotation: String,
) {
    val context = LocalContext.current
    val scrollState = rememberScrollState()

    SignNavigator.listenForSignResult(
        controls = controls,
        onResult = { viewModel.handleSignResult(it) },
    )

    // Keyed on viewModel, so this block runs again only when a different view model instance
    // arrives, not on every recomposition.
    LaunchedEffect(viewModel) {
        viewModel.controls = controls
        viewModel.signNavigator = SignNavigator(controls)
        viewModel.isin = iwNotation
        // An order that has already loaded is not fetched again. Otherwise any earlier job is
        // cancelled before the new one starts, so only one step-one request runs at a time.
        if (viewModel.orderState.value !is NetworkDataState.Success) {
            viewModel.job?.cancel()
            viewModel.job = viewModel.viewModelScope.launch {
                viewModel.requestDataStep1(iwNotation)
            }
        }
    }

    BoleroScaffold(
        topBar = { IpoOrderHeader(viewModel, controls).invoke(currentComposer, 0) },
        content = {
            IpoOrderContent(
                viewModel = viewModel,
                controls = controls,
                rememberScrollState = scrollState,
                innerPaddings = it,
            )
        },
    )
}
