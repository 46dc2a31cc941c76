/*
 * Draws one row of the pending-transfers list from the item at the given index in items. The left
 * column shows the beneficiary and the formatted date, and the right column shows the amount with
 * its currency and the status. Every item must be a CashAccountPendingTransfersResponse.Transfer,
 * or the cast fails.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.cashout.transfers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountPendingTransfersResponse
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

class LazyItemContent(
    private val items: ArrayList<Any?>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // A null element also throws here, since the cast is to a non-null type.
        val transfer = items[index] as CashAccountPendingTransfersResponse.Transfer
        scope.apply {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 16.dp,
                        vertical = 12.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets this column take the width the right column leaves, so a long
                // beneficiary does not push the amount off the row.
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = transfer.beneficiary?.let {
                            // A 16-character beneficiary gets a space between every character, so
                            // "ABCDEFGHIJKLMNOP" becomes "A B C ... P" with 31 characters; other
                            // lengths are shown unchanged, and null shows as empty text.
                            if (it.length == 16) {
                                it.toList().joinToString(" ")
                            } else it
                        } ?: "",
                        style = BoleroTheme.typography.bolero.Normal
                    )
                    Text(
                        text = SharedSteps.dateLabel(transfer.date, DateFormatter, false),
                        style = BoleroTheme.typography.bolero.ExtraSmall.copy(color = BoleroTheme.colors.textSecondary)
                    )
                }
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End
                ) {
                    // Both suppliers are remembered with transfer as the key, so they are
                    // recreated only when a different transfer is bound to this row.
                    PriceDisplay(
                        style = BoleroTheme.typography.price.normal.boldStyle,
                        value = remember(transfer) { PendingTransferIdSupplier(transfer) } as () -> Number,
                        currency = remember(transfer) { PendingTransferDescriptionSupplier(transfer) } as () -> String
                    )
                    // The status text is shown as received, with no mapping.
                    Text(
                        text = transfer.status,
                        style = BoleroTheme.typography.bolero.ExtraSmall.copy(color = BoleroTheme.colors.textSecondary)
                    )
                }
            }
        }
    }

}
