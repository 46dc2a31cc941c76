/*
 * Renders the cost overview step of an order as a scrolling column: a loading or error component,
 * or, once the overview request succeeds, an order summary, the fee panel and a MiFID section.
 * OrderOverviewScreen reads the overview, estimation, last error and portfolio states from
 * OrderViewModel and passes the response to OrderSummary, which lists the fields that are present.
 * The screen also sends system back presses to the view model and reports itself to analytics.
 */
package com.elrodor.bolero.ui.screen.main.orders.steps

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.orders.OrderType
import com.elrodor.bolero.data.model.local.orders.TransactionType
import com.elrodor.bolero.data.model.responses.orders.OrderMifidResponse
import com.elrodor.bolero.data.model.responses.orders.OrderResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.common.states.BoleroErrorStateComponent
import com.elrodor.bolero.ui.component.common.states.BoleroLoadingStateComponent
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue
import com.elrodor.bolero.ui.component.common.text.Text as BoleroText
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.orders.OrderViewModel
import com.elrodor.bolero.ui.screen.main.orders.OrderViewModelProvider
import com.elrodor.bolero.ui.screen.main.orders.component.overview.OrderOverviewFeePanel
import com.elrodor.bolero.ui.screen.main.orders.component.overview.OrderOverviewMifidSection
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlin.math.roundToInt

/**
 * The order type row always appears and shows an empty value when the form builder or its
 * operation code is null. Each of the other rows appears only when its response field is non-null.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun OrderSummary(model: OrderViewModel, response: OrderResponse) {
    // The operation code comes from the form builder, not from the response.
    val formBuilder = model.formBuilder.value
    val operationCode = formBuilder?.getOperationCode()?.code

    Column(modifier = Modifier.padding(horizontal = 12.dp)) {
        // Setting testTagsAsResourceId exposes the test tags in this subtree as resource ids to UI
        // test tooling, which needs the ExperimentalComposeUiApi opt-in above.
        BoleroText(
            text = stringResource(R.string.order_summary),
            modifier = Modifier.semantics { testTagsAsResourceId = true },
            style = BoleroTheme.typography.label
        )

        Spacer(modifier = Modifier.size(12.dp))

        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            BoleroLabelValue(
                label = stringResource(R.string.order_type),
                value = { operationCode.orEmpty() },
                orientation = Orientation.Horizontal
            )

            // The raw code is mapped through OrderType.fromCode, and the row shows the enum
            // constant's name. A null code skips the row.
            response.orderType?.let { OrderType.fromCode(it) }?.let { orderType ->
                BoleroLabelValue(
                    label = stringResource(R.string.transaction_type),
                    value = { orderType.name },
                    orientation = Orientation.Horizontal
                )
            }

            // The price rows use the composable content slot instead of a value lambda and print
            // the number with its default toString.
            response.triggerPrice?.let { price ->
                BoleroLabelValue(
                    label = stringResource(R.string.ratio),
                    content = { BoleroText(text = price.toString()) },
                    orientation = Orientation.Horizontal
                )
            }

            response.limitPrice?.let { limit ->
                BoleroLabelValue(
                    label = stringResource(R.string.limite),
                    content = { BoleroText(text = limit.toString()) },
                    orientation = Orientation.Horizontal
                )
            }

            // roundToInt rounds to the nearest whole number, so 12.6 shows as 13 and 12.4 as 12.
            response.orderQuantity?.roundToInt()?.let { orderQuantity ->
                BoleroLabelValue(
                    label = stringResource(R.string.amount),
                    value = { orderQuantity.toString() },
                    orientation = Orientation.Horizontal
                )
            }

            response.marketName?.let { orderMarketName ->
                BoleroLabelValue(
                    label = stringResource(R.string.market),
                    value = { orderMarketName },
                    orientation = Orientation.Horizontal
                )
            }

            // The validity date is shown as a plain number string. No date formatting is applied
            // here.
            response.validityDate?.toLong()?.let { orderValidityDate ->
                BoleroLabelValue(
                    label = stringResource(R.string.validity),
                    value = { orderValidityDate.toString() },
                    orientation = Orientation.Horizontal
                )
            }
        }
    }
}

@Composable
internal fun OrderOverviewScreen(
    modifier: Modifier,
    controls: ScreenControls,
    scrollState: ScrollState,
    model: OrderViewModel
) {
    // While this screen is composed, a system back press goes to model.goBack instead of the
    // default back navigation.
    BackHandler { model.goBack() }
    // Keyed on model, so the screen event is sent on first composition and again only when a
    // different view model is passed in, not on every recomposition.
    LaunchedEffect(model) {
        controls.analyticsProvider.trackScreen(
            AnalyticsScreen.TrackOrderCostOverviewScreen(
                "order_step3",
                arrayListOf<AnalyticsScreenParameters.ScreenParameters>(AnalyticsScreenParameters.OrderItemNameParameter(model.iwNotation))
            )
        )
    }

    // The caller's modifier comes first, so it wraps the scrolling and the padding.
    Column(
        modifier = modifier
            .verticalScroll(scrollState)
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // Success and Error are handled explicitly. Every other state falls through to the loading
        // component.
        when (val state = model.getOverviewState()) {
            is NetworkDataState.Success -> {
                // A success with null data ends the column content early and leaves the screen
                // empty, with neither the loading nor the error component.
                val response = state.data ?: return@Column
                OrderSummary(model, response)
                Spacer(modifier = Modifier.size(24.dp))
                OrderOverviewFeePanel(response)

                Spacer(modifier = Modifier.size(24.dp))
                BoleroDivider(
                    modifier = Modifier.fillMaxWidth(),
                )

                Spacer(modifier = Modifier.size(24.dp))

                val exception = model.estimationState.value
                val error = model.lastError.value
                // The MiFID section decides what to show from the estimation result and the last
                // error; its action opens the order's cost document.
                OrderOverviewMifidSection(
                    (exception ?: NetworkDataState.Loading) as NetworkDataState<OrderMifidResponse>,
                    model.portfolioState.value,
                    // Whether the order's transaction type is one of the MiFID relevant types
                    TransactionType.fromCode(response.operationCode) in TransactionType.mifidTransactionTypes,
                    controls
                ) { OrderViewModelProvider(model, 15)() }
                Spacer(modifier = Modifier.size(48.dp))
            }

            is NetworkDataState.Error -> {
                // The error carried by the failed state goes to the shared error component, which
                // fills the available space.
                BoleroErrorStateComponent(
                    state.error,
                    Modifier.fillMaxSize()
                )
            }

            else -> {
                BoleroLoadingStateComponent(
                    Modifier.fillMaxSize()
                )
            }
        }
    }
}
