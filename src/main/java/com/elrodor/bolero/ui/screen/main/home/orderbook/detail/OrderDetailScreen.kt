/*
 * Renders the order detail screen from the states held by an OrderDetailViewModel. A one-time
 * effect gives the view model its controls, navigator, order id and notation, then starts each of
 * the three loads that has not yet succeeded. The order detail state drives the body: a loader
 * while it loads, and the header, detail rows, deposit slips and bottom actions once it succeeds.
 * Errors of the order detail state and of the deposit-slip state are drawn as separate rows above
 * the body. A finished sign flow triggers a reload of the order detail.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.states.BoleroErrorStateComponent
import com.elrodor.bolero.ui.component.common.states.BoleroLoadingStateComponent
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.layout.header.BoleroHeader
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * The view model should stay the same instance across recompositions, because the setup effect is
 * keyed on it and only reruns when a different instance is passed.
 */
@Composable
fun OrderDetailScreen(
    controls: ScreenControls,
    orderId: String,
    iwNotation: String,
    viewModel: OrderDetailViewModel,
) {
    val scrollState = rememberScrollState()
    // Only these two states feed the error rows below; the summary state is collected inside the
    // success branch, so a failed summary shows no error row here.
    val modifyState = viewModel.modifyState.collectAsState()
    // This is read below as the deposit slip state, and the setup effect reloads it through
    // fetchOrderDepositSlip.
    val cancelState = viewModel.cancelState.collectAsState()

    // Keyed on the view model, so it runs on first composition and again only when the screen
    // re-enters composition or gets a new view model; a changed orderId with the same view model
    // does not rerun it. The fields are assigned before any fetch is started.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackOrderBookOrderDetailScreen())
        viewModel.controls = controls
        viewModel.navigator = SignNavigator(controls)
        viewModel.orderId = orderId
        viewModel.iwNotation = iwNotation
        // Only (re)load the data that has not been loaded successfully yet
        if (viewModel.modifyState.value !is NetworkDataState.Success<*>) viewModel.fetchOrderDetails()
        if (viewModel.cancelState.value !is NetworkDataState.Success<*>) viewModel.fetchOrderDepositSlip()
        if (viewModel.summaryState.value !is NetworkDataState.Success<*>) viewModel.fetchSummary()
    }

    // When the sign flow reports a result, only the order detail is fetched again; the deposit
    // slips and the summary keep their current state.
    SignNavigator.listenForSignResult(controls) {
        viewModel.fetchOrderDetails()
    }

    BoleroScaffold(
        topBar = { OrderDetailTopBar(controls = controls) }
    ) {
        // The scaffold insets are applied before the scroll modifier and the 8.dp padding after
        // it, so the inset stays fixed while the inner padding scrolls with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(it)
                .verticalScroll(scrollState)
                .padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each of these rows draws only for an Error state, so both show at once when both
            // loads fail, stacked above the body.
            ModifyState(
                state = modifyState.value, viewModel = viewModel, controls = controls
            )

            ModifyState(
                state = cancelState.value, viewModel = viewModel, controls = controls
            )

            // Summary, deposit slips and permissions are collected inside this success branch, so
            // they are observed only after the order detail has loaded. The modify action returns
            // without navigating when the response has no iwNotation.
            viewModel.modifyState.value.state(
                showLoading = true,
                successComposable = { response ->
                    val summaryState by viewModel.summaryState.collectAsState()
                    val depositSlipState by viewModel.cancelState.collectAsState()
                    OrderSummaryHeader(
                        modifier = Modifier,
                        summaryPrice = summaryState.asSuccess()?.data,
                        response = response,
                        showKey = viewModel.showKey.value,
                        onModify = { controls.navController.navigate(MainDestination.OrderForm(response.iwNotation ?: return@OrderSummaryHeader, response.transactionType, response.securityType, response.orderId)) }
                    )

                    BoleroDivider()

                    OrderDetailInfo(modifier = Modifier, response = response)

                    depositSlipState.asSuccess()?.data?.let { depositSlip ->
                        DepositSlipsSection(modifier = Modifier, response = response, depositSlip = depositSlip)
                    }

                    val cancelVisible = viewModel.hasCancelPermission.collectAsState()
                    val modifyVisible = viewModel.hasModifyPermission.collectAsState()
                    StickyBottomContent(response, cancelVisible, controls, modifyVisible, viewModel)(this@Column)
                },
                loadingModifier = Modifier.padding(vertical = 32.dp, horizontal = 16.dp)
            )
        }
    }
}

/** Header of the order detail: the title with a back action. */
@Composable
internal fun OrderDetailTopBar(controls: ScreenControls) {
    // The title colour comes from the header theme colours, so the text matches the header
    // background.
    BoleroHeader(
        content = { Text(text = stringResource(R.string.orderbook_order_detail_title), style = BoleroTheme.typography.sectionTitle.copy(color = BoleroHeaderColors.themeColors().titleColor)) },
        onBackButtonClicked = { controls.navController.popBackStack() },
    )
}

/**
 * Shows a failed request of the order detail screen as an error, with a retry that reloads the
 * order and its deposit slips. Loading and success show nothing here.
 */
@Composable
internal fun ModifyState(
    state: NetworkDataState<*>,
    viewModel: OrderDetailViewModel,
    controls: ScreenControls,
) {
    // The retry sets the controls again, then refetches both the order detail and the deposit
    // slips, whichever of the two states failed; the summary is not refetched here.
    if (state is NetworkDataState.Error<*>) {
        BoleroErrorStateComponent(
            error = state.error,
            action = {
                viewModel.controls = controls
                viewModel.fetchOrderDetails()
                viewModel.fetchOrderDepositSlip()
            },
        )
    }
}

/**
 * Draws the success content of a state; a loader while loading when [showLoading] is set. Errors
 * are shown by [ModifyState].
 */
@Composable
internal fun <T> NetworkDataState<T>.state(
    showLoading: Boolean,
    successComposable: @Composable (T) -> Unit,
    loadingModifier: Modifier = Modifier,
) {
    // With showLoading false, a Loading state draws nothing, the same as Error, so only Success
    // ever puts content on screen through this call.
    when (this) {
        is NetworkDataState.Success -> successComposable(data)
        is NetworkDataState.Loading -> if (showLoading) BoleroLoadingStateComponent(modifier = loadingModifier)
        is NetworkDataState.Error -> Unit
    }
}
