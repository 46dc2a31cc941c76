/*
 * Builds the order form screen in Compose. OrderFormScreen hands the navigation inputs to the view
 * model and starts the account summary and order form fetches when they have not succeeded. It
 * routes back presses to the view model and shows the form content once the portfolio state is a
 * success, or a skeleton placeholder until then. The header and the content share one scroll-state
 * holder, which the content fills after it remembers its own scroll state. The sticky-bottom
 * helpers wrap the estimate bars and pass them a flag that is false while loading, and the support
 * action maps a form step to a support tag.
 */
package com.elrodor.bolero.ui.screen.main.orders

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.orders.OrderFormStep
import com.elrodor.bolero.data.model.local.orders.TransactionType
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.local.support.SupportTag
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors
import com.elrodor.bolero.ui.component.layout.stickybottom.BoleroStickyBottom
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.orders.state.EstimationUiState
import com.elrodor.bolero.ui.screen.main.orders.warnings.kid.OrderKidWarningViewModel
import kotlinx.coroutines.launch

/**
 * Bottom bar for the form that receives the form's scroll state; the estimate bar gets the
 * negation of isLoading as its first argument.
 */
@Composable
fun OrderFormStickyBottom(
    modifier: Modifier,
    scrollState: ScrollState,
    viewModel: OrderViewModel,
    isLoading: Boolean,
) {
    BoleroStickyBottom(modifier, scrollState) {
        EstimateStickyBottom(!isLoading, viewModel)
    }
}

@Composable
fun OrderFormSupportAction(step: OrderFormStep, controls: ScreenControls) {
    // Any step other than First, Second and Overview maps to null, so no support icon is drawn for
    // it.
    val tag = when (step) {
        OrderFormStep.First -> SupportTag.ORDER_STEP_1
        OrderFormStep.Second -> SupportTag.ORDER_STEP_2
        OrderFormStep.Overview -> SupportTag.ORDER_OVERVIEW
        else -> null
    }
    // Only the known form steps have a support page
    if (tag != null) {
        BoleroAction(
            type = BoleroActionType.Icon(2131230926, 2131821144),
            color = BoleroHeaderColors.themeColors().iconTint,
            onClick = SupportTagAction(controls, tag),
        )
    }
}

/** [OrderFormSupportAction] under the name the restart lambdas call it by: the support link of [step]. */
@Composable
fun OrderFormStepScreen(step: OrderFormStep, controls: ScreenControls) = OrderFormSupportAction(step, controls)

/**
 * Two sources can block the bar: if estimationState.isLoading is false and isLoading is true,
 * loading is true and EstimationBottomBar gets false.
 */
@Composable
fun OrderEstimationStickyBottom(
    modifier: Modifier,
    estimationState: EstimationUiState,
    isLoading: Boolean,
    onClick: () -> Unit,
) {
    val loading = estimationState.isLoading || isLoading
    BoleroStickyBottom(modifier) {
        EstimationBottomBar(!loading, estimationState, onClick)
    }
}

/**
 * Skeleton shown until the portfolio loads: one full-width 32dp bar, a row of two bars, then two
 * more full-width bars, spaced 16dp apart.
 */
@Composable
fun OrderFormPlaceholder(modifier: Modifier) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(Modifier.fillMaxWidth().height(32.dp).placeholder())
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Inside the Row the weights split the width, so these two bars take about 3/5 and 2/5
            // of it.
            Box(Modifier.fillMaxWidth().height(32.dp).weight(3f).placeholder())
            Box(Modifier.fillMaxWidth().height(32.dp).weight(2f).placeholder())
        }
        Box(Modifier.fillMaxWidth().height(32.dp).placeholder())
        Box(Modifier.fillMaxWidth().height(32.dp).placeholder())
    }
}

@Composable
public fun OrderFormScreen(
    controls: ScreenControls,
    viewModel: OrderViewModel,
    kidWarningViewModel: OrderKidWarningViewModel,
    iwNotation: String,
    targetOperation: TransactionType?,
    securityType: SecurityType?,
    orderId: String?,
    destination: MainDestination.OrderForm,
) {
    val context = LocalContext.current
    // Remembered, so BoleroResources is built once with the first context and not rebuilt on
    // recomposition.
    val bolero = remember { BoleroResources(context) }
    val focusManager = LocalFocusManager.current
    val insets = WindowInsets.ime
    val density = LocalDensity.current
    // The keyboard is considered open while the IME has a bottom inset
    val isKeyboardOpen = rememberUpdatedState(insets.getBottom(density) > 0)
    // Shared holder: it stays null until the form content has composed, so the header can see no
    // scroll state before then.
    val outerScrollState = remember { mutableStateOf<ScrollState?>(null) }
    // A sign result that comes back through the navigator is passed to viewModel.onSignResult.
    SignNavigator.listenForSignResult(controls) { viewModel.onSignResult(it) }

    // Keyed on viewModel, so this runs on first composition and again only for a new view model
    // instance; later changes to iwNotation, orderId or destination do not rerun it. The fields
    // are set before any fetch is launched.
    LaunchedEffect(viewModel) {
        viewModel.message = iwNotation
        viewModel.pendingOrderId = orderId
        viewModel.controls = controls
        viewModel.signNavigator = SignNavigator(controls = controls)
        viewModel.destination = destination
        if (viewModel.accountState.value !is NetworkDataState.Success) {
            // The previous job is cancelled first so only one summary fetch runs; jobs live in
            // viewModelScope, so they outlive this composable.
            viewModel.formJob?.cancel()
            viewModel.formJob = viewModel.viewModelScope.launch { viewModel.fetchSummary(iwNotation) }
        }

        // The form is fetched again when the portfolio is not yet a success or selectedIndex
        // equals 999, and selectedIndex is reset to -1 first.
        if (viewModel.portfolioState.value !is NetworkDataState.Success || viewModel.selectedIndex == 999) {
            viewModel.submitJob?.cancel()
            viewModel.selectedIndex = -1
            viewModel.submitJob = viewModel.viewModelScope.launch { viewModel.fetchOrderForm(iwNotation, orderId, targetOperation) }
        }
    }

    // Back presses go through the view model's onBack (a step back, or the cancel dialog on the first
    // step) instead of the default back navigation.
    BackHandler(onBack = viewModel.onBack)
    BoleroScaffold(
        topBar = { OrderHeaderContent(viewModel, controls, outerScrollState, iwNotation).invoke(currentComposer, 0) },
    ) {
        // The switch from placeholder to form follows portfolioState, so it happens once
        // fetchOrderForm makes it a success.
        if (viewModel.portfolioState.value is NetworkDataState.Success) {
            val scrollState = rememberScrollState()
            // Publishes this scroll state to the holder that the header reads.
            LaunchedEffect(scrollState) { outerScrollState.value = scrollState }
            // The steps of the form, with the estimation bar while the keyboard is open.
            val stepState = remember { mutableStateOf<OrderFormStep?>(null) }
            // OrderScreenContent returns a function, which is applied to the scaffold content's
            // parameter.
            OrderScreenContent(viewModel, bolero, controls, kidWarningViewModel, iwNotation, stepState, isKeyboardOpen, focusManager)(it)
        } else {
            OrderFormPlaceholder(Modifier)
        }
    }
}
