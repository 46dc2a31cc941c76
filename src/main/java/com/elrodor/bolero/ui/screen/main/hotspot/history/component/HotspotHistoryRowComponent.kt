/*
 * Draws one tappable transaction row of the hotspot history. A left column holds the action, the
 * formatted quantity plus the optional market name, and the transaction date, with the unit
 * purchase price on the right. The whole row reports taps through the caller's onClick and shows a
 * ripple in the theme's ripple colour.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.history.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import com.elrodor.bolero.data.model.responses.hotspot.HotspotHistoryResponse
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
fun HistoryRow(
    item: HotspotHistoryResponse.Row,
    onClick: () -> Unit
) {
    // The interaction source is remembered, so the same instance survives recomposition and the
    // ripple keeps tracking press state.
    val interactionSource = remember { MutableInteractionSource() }
    // Padding comes after clickable in the modifier chain, so the ripple and the tap area also
    // cover the padded region.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = BoleroTheme.colors.ripple),
                onClick = onClick
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The inner Row holds both sides. The column takes weight 1f, so the price keeps its
        // natural width and long text is cut to one line instead of pushing the price off.
        Row(modifier = Modifier.fillMaxWidth()) {
            Column(Modifier.weight(1f), Arrangement.spacedBy(4.dp)) {
                // The action text is bold and clipped to a single line.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = item.action,
                    style = BoleroTheme.typography.body.bold,
                    maxLines = 1
                )
                // Formatted amount followed by the optional subtitle, separated by a space
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = listOfNotNull(
                        stringResource(
                            2131821608,
                            AmountFormatter.formatAmount(item.quantity, DecimalConfig.Count)
                        ),
                        item.marketName
                    ).joinToString(" "),
                    style = BoleroTheme.typography.amount,
                    maxLines = 1
                )
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = DateFormatter.formatDate(item.transactionDate, false),
                    style = BoleroTheme.typography.amount,
                    maxLines = 1
                )
            }
            // Sets a fixed 12dp gap between the text column and the price, as the inner Row sets
            // no arrangement of its own.
            Spacer(Modifier.width(12.dp))
            // Value and currency go in as lambdas over the row item, and unitPurchasePrice is
            // turned into a Double first.
            PriceDisplay(
                style = BoleroTheme.typography.price.small.regular,
                value = { item.unitPurchasePrice.toDouble() },
                currency = { item.currency }
            )
        }
    }
}
