/*
 * Draws the overview step of an IPO order. It sets up back handling and tracks the screen once per
 * view model. It then picks what to show from the view model's current order state: an error
 * component, a loading state, or the built order. The built order shows a summary section, the fee
 * panel, a divider and the MiFID section. The summary rows depend on the order's quantity and
 * validity date and on whether the IPO is a coupure or a price range offer.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order.steps

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.ipo.IpoType
import com.elrodor.bolero.data.model.local.orders.TransactionType
import com.elrodor.bolero.data.model.responses.orders.OrderMifidResponse
import com.elrodor.bolero.data.model.responses.orders.OrderResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog.DateLabelContent
import com.elrodor.bolero.ui.screen.main.ipo.order.IpoOrderUiState
import com.elrodor.bolero.ui.screen.main.ipo.order.IpoOrderViewModel
import com.elrodor.bolero.ui.screen.main.orders.component.overview.OrderOverviewFeePanel
import com.elrodor.bolero.ui.screen.main.orders.component.overview.OrderOverviewMifidSection
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Draws the section heading, then a column of label and value rows spaced 16dp apart. The type row
 * is always shown, while the amount or price row and the expiration row depend on nullable fields
 * of the order.
 */
@Composable
fun overviewSection(
    orderForm: OrderResponse,
    type: IpoType,
) {
    Text(
        modifier = Modifier.semantics { heading() },
        text = stringResource(R.string.ipoOrderTitleStepOverviewSection),
        style = BoleroTheme.typography.sectionTitle,
    )
    Spacer(modifier = Modifier.height(14.dp))
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // With no quantity, neither the amount row nor the price row is drawn.
        orderForm.orderQuantity?.let {
            // Both amount rows format this Float, the orderQuantity.
            val amount = it
            when (type) {
                IpoType.PRICE_RANGE -> BoleroLabelValue(
                    label = stringResource(R.string.ipoOrderFieldAmountLabel),
                    value = { FormattedAmount(amount).invoke(currentComposer, 0) as String? },
                    orientation = Orientation.Horizontal,
                )

                // For a coupure the quantity is shown under the price label, drawn by
                // OrderPriceDisplay together with the whole order.
                IpoType.COUPURE -> BoleroLabelValue(
                    label = stringResource(R.string.ipoOrderFieldPriceLabel),
                    content = { OrderPriceDisplay(amount, orderForm).invoke(currentComposer, 0) },
                    orientation = Orientation.Horizontal,
                )

                else -> {}
            }
        }
        // Drawn for every order, with the text produced by OrderInfoContent from the order.
        BoleroLabelValue(
            label = stringResource(R.string.ipoOrderFieldTypeLabel),
            value = { OrderInfoContent(orderForm, 0).invoke(currentComposer, 0) as String? },
            orientation = Orientation.Horizontal,
        )
        // The expiration row appears only when the order has a validity date.
        orderForm.validityDate?.let {
            BoleroLabelValue(
                label = stringResource(R.string.ipoRequestReservationFieldExpirationDate),
                value = { DateLabelContent(it, 0).invoke(currentComposer, 0) as String? },
                orientation = Orientation.Horizontal,
            )
        }
    }
}

@Composable
fun IpoOrderOverviewScreen(
    modifier: Modifier,
    controls: ScreenControls,
    scrollState: ScrollState,
    state: IpoOrderViewModel,
    data: IpoOrderUiState,
) {
    // A back press goes to the view model's onBackPressed rather than popping the screen directly.
    BackHandler(onBack = state::onBackPressed)
    // Keyed on the view model, so the screen is tracked once while the same view model stays in
    // composition. A missing IPO name is sent as an empty string.
    LaunchedEffect(state) {
        controls.analyticsProvider.trackScreen(
            AnalyticsScreen.TrackIpoDetailOrderStep2Screen(
                "ipo_detail_order-step2",
                arrayListOf<AnalyticsScreenParameters.ScreenParameters>(
                    AnalyticsScreenParameters.IpoItemNameParameter(data.ipo.name.orEmpty()),
                ),
            ),
        )
    }

    Column(
        modifier = modifier
            .verticalScroll(scrollState)
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The branch follows the order state value at the time of composition.
        when (val overview = state.orderState.value) {
            is NetworkDataState.Error -> {
                showErrorStateComponent(
                    error = overview.error,
                    modifier = Modifier.fillMaxSize(),
                )
            }

            is NetworkDataState.Success -> {
                // The success data is cast to OrderResponse, which assumes the order state only
                // ever carries that type.
                val orderResponse = overview.data as OrderResponse
                Column(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Any IPO with a coupure counts as COUPURE. Every other IPO counts as
                    // PRICE_RANGE, whether or not it has a price range. For example, an IPO with
                    // both a coupure and a price range shows the price row.
                    overviewSection(orderResponse, if (data.ipo.coupure != null) IpoType.COUPURE else if (data.ipo.priceRange != null) IpoType.PRICE_RANGE else IpoType.PRICE_RANGE)
                    Spacer(modifier = Modifier.height(26.dp))
                }
                // Placed outside the inner padded columns, so the fee panel gets only the outer
                // 16dp horizontal padding.
                OrderOverviewFeePanel(data = orderResponse)
                Column(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Spacer(modifier = Modifier.height(24.dp))
                    BoleroDivider(modifier = Modifier.fillMaxWidth())
                    Spacer(modifier = Modifier.height(24.dp))
                    // A null MiFID state is shown as Loading, while a null pending state counts as
                    // Success(Unit). As a result, a missing portfolio state never holds the
                    // section in a loading state. The section starts expanded only when the
                    // order's operation code maps to one of the buy transaction types. Its action
                    // opens the exit dialog.
                    val mifidResponseState = state.mifidState.value
                    OrderOverviewMifidSection(
                        overviewState = (mifidResponseState ?: NetworkDataState.Loading) as NetworkDataState<OrderMifidResponse>,
                        portfolioState = state.pendingState.value ?: NetworkDataState.Success(Unit),
                        isExpanded = TransactionType.fromValue(orderResponse.operationCode) in TransactionType.buyTypes,
                        controls = controls,
                        onActionClick = {
                            state.showExitDialog()
                        },
                    )
                    Spacer(modifier = Modifier.height(48.dp))
                }
            }

            else -> {
                // Any state other than Error or Success, such as loading, shows the loading state
                // over the full size.
                loadingState(
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}
