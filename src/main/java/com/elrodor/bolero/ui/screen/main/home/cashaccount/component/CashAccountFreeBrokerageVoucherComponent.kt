/*
 * Draws a clickable banner for free brokerage vouchers, split into two parts by a vertical
 * divider. The left part shows a title and, when any voucher row exists, the remaining amount and
 * expiry of the earliest-expiring row. The right part shows the summed total and the client's
 * default currency. The row is clipped to 8dp rounded corners and ripples in the primary text
 * colour before forwarding taps to onClick.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountFreeBrokerageResponse
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.Orientation
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.common.gradient.primaryGradient
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
fun CashAccountFreeBrokerageVoucher(data: CashAccountFreeBrokerageResponse, onClick: () -> Unit) {
    // The voucher that expires first is shown
    val minRow = remember(data) { data.rows.minByOrNull { it.validUntil } }
    // height(IntrinsicSize.Min) sizes the row to its children's intrinsic height, so the divider
    // and right column, which use fillMaxHeight, stretch to match the left column instead of the
    // full available height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .clip(RoundedCornerShape(8.dp))
            .background(BoleroTheme.colors.tileBackground)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = BoleroTheme.colors.textPrimary),
                onClick = onClick,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weights 0.7 and 0.3 give this column 70% of the row width. The tax_1 drawable is painted
        // before padding is applied, so it is cropped to cover the whole column, padding included,
        // and tinted with the accent colour at 70% alpha. The two paddings add up to 16dp on three
        // sides and 24dp at the end.
        Column(
            modifier = Modifier
                .weight(0.7f)
                .paint(
                    painter = painterResource(R.drawable.tax_1),
                    sizeToIntrinsics = false,
                    contentScale = ContentScale.Crop,
                    colorFilter = ColorFilter.tint(BoleroTheme.colors.accent.copy(alpha = 0.7f)),
                )
                .padding(16.dp)
                .padding(end = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.cash_account_free_brokerage),
                style = BoleroTheme.typography.body.emphasized.copy(color = BoleroTheme.colors.textPrimary),
            )
            // minByOrNull returns null when rows is empty, and then only the title is shown.
            if (minRow != null) {
                val fee = AmountFormatter.formatAmount(minRow.remainingAmount, DecimalConfig.Price)
                // listOfNotNull drops a missing currency, so the text becomes the amount alone
                // instead of the amount followed by "null".
                val feeWithCurrency = listOfNotNull(fee, minRow.currency).joinToString(" ")
                val validUntil = SharedSteps.dateLabel(minRow.validUntil, DateFormatter, false)
                // The amount-with-currency and the date label fill the string resource's two
                // placeholders in that order.
                val feeTitle = stringResource(R.string.cash_account_available_voucher, feeWithCurrency, validUntil)
                Text(
                    text = feeTitle,
                    style = BoleroTheme.typography.body.small.copy(color = BoleroTheme.colors.textPrimary),
                )
            }
        }
        BoleroDivider(
            modifier = Modifier.fillMaxHeight(),
            orientation = Orientation.VERTICAL,
            isFullHeight = true,
            color = BoleroTheme.colors.textSecondary,
        )
        // The gradient comes before padding, so it covers the full column. Padding works out to
        // 24dp at the start and 16dp on the other sides.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .background(primaryGradient())
                .weight(0.3f)
                .padding(16.dp)
                .padding(start = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End,
        ) {
            // The total uses the NoDecimal price config, while the voucher amount on the left uses
            // plain Price.
            val total = AmountFormatter.formatAmount(data.totalAmount, DecimalConfig.Price.NoDecimal)
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = total,
                style = BoleroTheme.typography.headline.copy(color = BoleroHeaderColors.themeColors().titleColor, textAlign = TextAlign.End),
            )
            // A null default currency leaves this line blank while the layout stays the same.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = data.defaultClientCurrency ?: "",
                style = BoleroTheme.typography.body.small.copy(color = BoleroHeaderColors.themeColors().subtitleColor, textAlign = TextAlign.End),
            )
        }
    }
}
