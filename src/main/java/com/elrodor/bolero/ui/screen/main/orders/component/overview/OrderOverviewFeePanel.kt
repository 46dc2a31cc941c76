/*
 * Shows an order's fees inside a full-width panel with the theme's surface colour.
 * `OrderOverviewFeePanel` supplies only the container and passes the `OrderResponse` to
 * `OrderFeePanelContent`, which lays out the label/value rows. Every amount goes through
 * `AmountFormatter` with `DecimalConfig.Price`, and its currency is added as a suffix after a
 * space.
 */
package com.elrodor.bolero.ui.screen.main.orders.component.overview

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.orders.OrderResponse
import com.elrodor.bolero.ui.component.common.container.PanelComponent
import com.elrodor.bolero.ui.theme.BoleroTheme
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue
import com.elrodor.bolero.ui.config.DecimalConfig

@Composable
fun OrderOverviewFeePanel(
    data: OrderResponse
) {
    PanelComponent(
        modifier = Modifier
            .fillMaxWidth(),
        padding = PaddingValues(12.dp),
        containerColor = BoleroTheme.colors.surface,
    ) {
        OrderFeePanelContent(
            response = data
        )
    }
}

/**
 * The fees of an order, one row each with its amount and currency, followed by the order total.
 */
@Composable
fun OrderFeePanelContent(response: OrderResponse) {
    // Rows are kept 12dp apart, and the panel adds its own 12dp padding around them.
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // A null fee list becomes empty, so only the total row is shown.
        response.fees.orEmpty().forEach { fee ->
            BoleroLabelValue(
                label = fee.label,
                value = { AmountFormatter.formatAmount(fee.amount, DecimalConfig.Price, suffix = " ${fee.currency}") },
                orientation = Orientation.Horizontal,
            )
        }
        // The total comes from `response.total` and is not summed from the fees shown above it, so
        // it is drawn even when there are no fees.
        BoleroLabelValue(
            label = stringResource(R.string.orderexecution_totalprice),
            value = { AmountFormatter.formatAmount(response.total.value, DecimalConfig.Price, suffix = " ${response.total.currency}") },
            orientation = Orientation.Horizontal,
        )
    }
}
