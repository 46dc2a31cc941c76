/*
 * Renders the order screen body from the view model's portfolio state: an error message with error
 * and button content, a loading indicator above the form sticky bottom, or, on success, the
 * current form step. The step comes from formBuilder's getStep() and drives an AnimatedContent
 * whose transition is built by OrderViewModelHandler. Each shown step writes itself back into
 * stepState and publishes its own scroll state to the section below. Under the steps, the first
 * and second steps get either the estimation bar or the form sticky bottom, chosen by
 * estimationVisible. The overview step gets a floating submit button once the overview has loaded.
 */
package com.elrodor.bolero.ui.screen.main.orders

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.local.orders.OrderFormStep
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.button.BoleroFabType
import com.elrodor.bolero.ui.component.common.button.BoleroFloatingActionButton
import com.elrodor.bolero.ui.component.common.states.BoleroLoadingStateComponent
import com.elrodor.bolero.ui.component.template.BoleroMessageComponent
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.orders.steps.OrderFormStep2Screen
import com.elrodor.bolero.ui.screen.main.orders.steps.OrderFormStep1Screen
import com.elrodor.bolero.ui.screen.main.orders.steps.OrderOverviewScreen
import com.elrodor.bolero.ui.screen.main.orders.warnings.OrderWarningScreen
import com.elrodor.bolero.ui.screen.main.orders.warnings.kid.OrderKidWarningViewModel

/**
 * Takes everything the composable body needs through the constructor, so invoke needs only the
 * outer padding; stepState is written here, while estimationVisible is only read.
 */
class OrderScreenContent(
    private val viewModel: OrderViewModel,
    private val resources: BoleroResources,
    private val screenControls: ScreenControls,
    private val kidWarningViewModel: OrderKidWarningViewModel,
    private val notation: String,
    private val stepState: MutableState<OrderFormStep?>,
    private val estimationVisible: State<Boolean>,
    private val focusManager: FocusManager,
) {
    /**
     * Called like a composable function through operator invoke; each branch applies paddingValues
     * at its own root, so the padding is applied exactly once whichever state is shown.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Binding the state to portfolioState lets the Error and Success branches use its
        // smart-cast error and data.
        when (val portfolioState = viewModel.portfolioState.value) {
            is NetworkDataState.Error -> {
                // OrderErrorContent and OrderButtonContent are called through invoke with
                // currentComposer, so they compose inside these slots rather than as separate
                // composables.
                BoleroMessageComponent(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    message = portfolioState.error.toBoleroMessage(resources),
                    verticalArrangement = Arrangement.Top,
                    content = {
                        OrderErrorContent(portfolioState, screenControls, resources).invoke(currentComposer, 0)
                    },
                    bottomContent = { OrderButtonContent(viewModel, 0).invoke(currentComposer, 0) },
                )
            }

            is NetworkDataState.Loading -> {
                Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
                    // weight(1f) gives the indicator all the height left over, which keeps the
                    // sticky bottom pinned under it.
                    BoleroLoadingStateComponent(Modifier.weight(1f))
                    // No step content exists yet to share a scroll state, so a freshly remembered
                    // one is used, and true is passed as the last argument while the portfolio
                    // loads.
                    OrderFormStickyBottom(Modifier.fillMaxWidth(), rememberScrollState(), viewModel, true)
                }
            }

            is NetworkDataState.Success -> {
                // A Box lets the overview's floating button overlay the step column instead of
                // taking space in it.
                Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
                    val column = Modifier.fillMaxSize()
                    // Holds the scroll state of the step that is currently shown
                    val scrollState = remember {
                        // Starts at scroll offset 0 and is replaced by each step's own state once
                        // that step's LaunchedEffect runs.
                        mutableStateOf(ScrollState(0))
                    }

                    Column(modifier = column) {
                        // Each change in the result of getStep() animates from the old step to the
                        // new one. The transition comes from OrderViewModelHandler, called with 1
                        // and null, and is cast to ContentTransform. Inside the content, stepState
                        // is written only when the composing targetState equals the current step,
                        // so a step that is still animating out cannot write an old value back.
                        AnimatedContent(
                            targetState = viewModel.formBuilder.value?.getStep(),
                            modifier = Modifier.weight(1f),
                            label = "order-content",
                            transitionSpec = { OrderViewModelHandler(viewModel, 1)(null) as ContentTransform },
                        ) { targetState ->
                            if (targetState == viewModel.formBuilder.value?.getStep()) stepState.value = targetState
                            // Each step's content remembers its own scroll state, so the steps do
                            // not share one scroll position.
                            val contentScrollState = rememberScrollState()

                            // Share this step's scroll state with the section below the steps
                            LaunchedEffect(key1 = targetState) {
                                // Keyed on targetState, so it reruns only when this content's step
                                // changes; the sticky bottom then follows the scroll of the step
                                // that entered most recently.
                                scrollState.value = contentScrollState
                            }

                            // First and Second cast the portfolio data to OrderFormResponse, so a
                            // Success state must carry that type whenever either of those steps is
                            // shown.
                            when (targetState) {
                                is OrderFormStep.Error -> {
                                    // The step carries its own ready message, unlike the
                                    // portfolio-level error above, which is converted with
                                    // toBoleroMessage.
                                    BoleroMessageComponent(
                                        message = targetState.error,
                                        modifier = Modifier.fillMaxSize(),
                                        bottomContent = { OrderButtonContent(viewModel, 0).invoke(currentComposer, 0) },
                                    )
                                }

                                is OrderFormStep.First ->
                                    OrderFormStep1Screen(
                                        Modifier.fillMaxSize(),
                                        screenControls,
                                        contentScrollState,
                                        viewModel,
                                        portfolioState.data as OrderFormResponse,
                                    )

                                is OrderFormStep.Overview ->
                                    OrderOverviewScreen(
                                        Modifier.fillMaxSize(),
                                        screenControls,
                                        contentScrollState,
                                        viewModel,
                                    )

                                is OrderFormStep.Second ->
                                    OrderFormStep2Screen(
                                        Modifier.fillMaxSize(),
                                        screenControls,
                                        contentScrollState,
                                        viewModel,
                                        portfolioState.data as OrderFormResponse,
                                    )

                                is OrderFormStep.Warning -> OrderWarningScreen(
                                    modifier = Modifier.fillMaxSize(),
                                    controls = screenControls,
                                    scrollState = contentScrollState,
                                    viewModel = viewModel,
                                    kidViewModel = kidWarningViewModel,
                                    iwNotation = notation,
                                    onValueChange = {
                                        screenControls.navController.navigate(MainDestination.SQM())
                                    },
                                )

                                // A null step, when formBuilder.value is null or getStep() returns
                                // null, leaves the animated area empty.
                                null -> Unit
                            }
                        }

                        // The bottom area exists only for the First and Second steps; Overview,
                        // Warning, Error and null steps get none.
                        if (viewModel.formBuilder.value?.getStep() is OrderFormStep.First || viewModel.formBuilder.value?.getStep() is OrderFormStep.Second) {
                            // estimationVisible picks between the estimation bar and the form
                            // sticky bottom, and only the selected one is composed.
                            if (estimationVisible.value) {
                                // The bar shows loading while the overview request is loading, and
                                // tapping it only clears focus from any input.
                                OrderEstimationStickyBottom(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    estimationState = viewModel.estimationUiState.value,
                                    isLoading = viewModel.overviewState.value is NetworkDataState.Loading,
                                    onClick = { focusManager.clearFocus() },
                                )
                            } else {
                                // This is fed the current step's shared scroll state and shows
                                // loading whenever canSubmitState is false.
                                OrderFormStickyBottom(
                                    Modifier.fillMaxWidth(),
                                    scrollState.value,
                                    viewModel,
                                    isLoading = !viewModel.canSubmitState.value,
                                )
                            }
                        }
                    }

                    // The button appears only while the overview step is shown and the overview
                    // request has succeeded, so it is absent while that data loads or after it
                    // fails.
                    if (viewModel.formBuilder.value?.getStep() is OrderFormStep.Overview && viewModel.overviewState.value is NetworkDataState.Success) {
                        // Aligned to the bottom center of the Box with 16 dp of padding, it floats
                        // over the lower edge of the step content.
                        BoleroFloatingActionButton(
                            type = BoleroFabType.Text(
                                BoleroButtonType.PRIMARY,
                                stringResource(R.string.order_form_overview_submit_action),
                                null,
                            ),
                            modifier = Modifier
                                .padding(16.dp)
                                .align(Alignment.BottomCenter),
                            // submit() checks the form's warnings first (at the overview also the non-blocking ones).
                            onClick = { viewModel.submit() },
                        )
                    }
                }
            }
        }
    }
}
