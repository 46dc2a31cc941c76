/*
 * Renders one free-brokerage entry from a cash-account response as a full-width, stateless row
 * that reads only the passed row. The left side stacks the description over a localized "valid
 * until" line built from the formatted date. The right side, aligned to the end, shows the
 * remaining amount with the initial amount beneath it.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.freebrokerage.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountFreeBrokerageResponse
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
fun FreeBrokerageRow(
    row: CashAccountFreeBrokerageResponse.Row,
) {
    // Passing true to semantics merges the children's semantics, so accessibility services treat
    // the whole row as one element.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp)
            .semantics(true) {},
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The outer Row has only this child, so weight(1f) makes it take all of the row's width.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weighting the left column gives it all the space the right column does not need,
            // which pushes the amounts to the trailing edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier,
                    text = row.description,
                    style = BoleroTheme.typography.body.medium
                )
                Text(
                    text = stringResource(
                        R.string.cash_account_free_brokerage_valid_until,
                        DateFormatter.formatDate(row.validUntil, false)
                    ),
                    style = BoleroTheme.typography.body.small.copy(color = BoleroTheme.colors.textSecondary)
                )
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                // The value and currency are passed as lambdas rather than as plain values.
                PriceDisplay(
                    style = BoleroTheme.typography.priceDisplays.small,
                    value = { row.remainingAmount },
                    currency = { row.currency },
                )
                // Shown as a slash, then the initial amount formatted with the no-decimal price
                // config, then the currency, so it reads as the total the remaining amount is part
                // of.
                Text(
                    modifier = Modifier.semantics(false) {},
                    text = "/ ${AmountFormatter.formatAmount(row.initialAmount, DecimalConfig.Price.NoDecimal)} ${row.currency}",
                    style = BoleroTheme.typography.body.small.copy(color = BoleroTheme.colors.textSecondary)
                )
            }
        }
    }
}
