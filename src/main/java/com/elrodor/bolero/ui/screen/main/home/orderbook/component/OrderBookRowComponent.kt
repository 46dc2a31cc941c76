/*
 * Draws one tappable order row. An asset display shows the logo, the security name and a status
 * line built from the order's status and quantities. A grey stamp with the transaction-type label
 * follows only when the type is recognised. A tap anywhere in the row, padding included, calls
 * onClick and shows a ripple in the theme colour.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.orders.OrderStatus
import com.elrodor.bolero.data.model.local.orders.TransactionType
import com.elrodor.bolero.data.model.responses.orderbook.OrderBookResponse
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.financialassetdisplay.FinancialAssetDisplayWithDefaults
import com.elrodor.bolero.ui.component.common.stamp.BoleroStamp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun OrderBookRow(
    order: OrderBookResponse.Order,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the 16dp padding lies inside the touch area and the
    // ripple. The interaction source is remembered so the same instance is kept across
    // recompositions.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                indication = ripple(color = BoleroTheme.colors.ripple),
                interactionSource = remember { MutableInteractionSource() },
                onClick = onClick
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight with fill = true gives the asset display all width the stamp leaves free. The
        // stamp keeps its natural size at the end. The description carries the status text.
        FinancialAssetDisplayWithDefaults(
            modifier = Modifier.weight(1f, true),
            avatar = order.logo,
            label = order.securityName,
            description = when (order.findOrderStatus()) {
                // Each of these five statuses maps to a fixed string that carries no quantities.
                OrderStatus.TO_BE_CONFIRMED -> stringResource(R.string.order_book_item_status_to_be_confirmed)
                OrderStatus.TO_BE_AUTHORIZED -> stringResource(R.string.order_book_item_status_to_be_authorized)
                OrderStatus.CANCEL_REQUESTED -> stringResource(R.string.order_book_item_status_cancel_requested)
                OrderStatus.CANCEL_REJECTED -> stringResource(R.string.order_book_item_status_cancel_rejected)
                OrderStatus.CANCELLED -> stringResource(R.string.order_book_item_status_cancelled)
                // This branch shows the open quantity first and the total second. With
                // openQuantity 3 and quantity 10, the formatted 3 fills the first placeholder and
                // the formatted 10 fills the second. Both values use the count decimal
                // configuration.
                OrderStatus.PARTIALLY_EXECUTED -> {
                    val quantity = order.quantity.value
                    val openQuantity = order.openQuantity.value
                    // If either quantity is missing, the split cannot be shown, so the plain
                    // executed text is used instead.
                    if (quantity == null || openQuantity == null) {
                        stringResource(R.string.order_book_item_status_executed)
                    } else {
                        stringResource(
                            R.string.order_book_item_status_partially_executed,
                            AmountFormatter.formatAmount(openQuantity, DecimalConfig.Count),
                            AmountFormatter.formatAmount(quantity, DecimalConfig.Count)
                        )
                    }
                }

                // Any other or unknown status shows the order quantity
                else -> order.quantity.value?.let {
                    // A null quantity leaves the status text empty.
                    stringResource(
                        R.string.order_book_item_status_count,
                        AmountFormatter.formatAmount(it, DecimalConfig.Count)
                    )
                } ?: ""
            },
        )
        // The spacer sits inside let, so both it and the stamp appear only for a recognised
        // transaction type, and no stray gap is left otherwise.
        TransactionType.fromValue(order.transactionType)?.let {
            Spacer(modifier = Modifier.width(12.dp))
            // The label is passed as a composable lambda, so the stamp resolves the type's string
            // resource itself.
            BoleroStamp(
                text = { stringResource(it.labelRes) },
                type = BoleroStampType.Grey(BoleroStampVersion.LIGHT)
            )
        }
    }
}
