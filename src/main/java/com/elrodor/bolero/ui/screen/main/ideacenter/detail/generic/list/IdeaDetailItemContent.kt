/*
 * Renders one clickable row of the idea security list for a given index, reading the row from the
 * shared items list that the caller indexes into. The left side shows the security name with a
 * subtitle built from the profit percentage and start date, or a "no result" text when any of the
 * needed fields is missing. The right side shows the last price, currency and daily change, or a
 * grey "not available" stamp when any of those is null. A click hands the row and the screen
 * controls to IdeaSecurityRowClick.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaSecuritiesResponse
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.financialassetdisplay.FinancialAssetDisplay
import com.elrodor.bolero.ui.component.common.financialassetdisplay.FinancialAssetDisplayType
import com.elrodor.bolero.ui.component.common.pricedifference.PriceDifferenceColumn
import com.elrodor.bolero.ui.component.common.stamp.BoleroStamp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.emphasized
import com.elrodor.bolero.ui.theme.*

class IdeaDetailItemContent(
    private val items: ArrayList<IdeaSecuritiesResponse.SecurityRow>,
    private val controls: ScreenControls,
) {

    // Called with a lazy item scope and an index; the index must be within items, since the row is
    // read directly from the list.
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // An index outside the list throws IndexOutOfBoundsException, so the item count given to
        // the lazy list must match items.size.
        val item = items[index]
        // The whole row is the click target. The interaction source is remembered so it survives
        // recomposition of this item, and the ripple uses the theme color.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = BoleroTheme.colors.ripple),
                    onClick = { IdeaSecurityRowClick(item, controls).invoke() }
                )
                .padding(
                    horizontal = 16.dp,
                    vertical = 12.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Weight 1 lets the name block take all width left over after the price column on the
            // right.
            FinancialAssetDisplay(
                Modifier.weight(1F),
                false,
                null,
                item.securityName,
                run {
                    // The values are copied into locals so the null checks below smart-cast them
                    // for the rest of the block.
                    val lastPrice = item.lastPrice
                    val profitPct = item.profitPct
                    val startDate = item.startDate
                    // All three fields must be present. If any is null, the run block yields null
                    // and the elvis below shows the "no result" string instead.
                    if (lastPrice == null || profitPct == null || startDate == null) {
                        return@run null
                    }
                    // The sign of the converted profit picks the color. For example, -2.5 gives
                    // negative, 0 gives neutral and 3.1 gives positive.
                    val profitAmountDouble = profitPct.toDouble()
                    val startDateLong = startDate.toLong()

                    buildAnnotatedString {
                        val profitPctColor = when {
                            profitAmountDouble < 0 -> BoleroTheme.colors.negative
                            profitAmountDouble > 0 -> BoleroTheme.colors.positive
                            else -> BoleroTheme.colors.neutral
                        }
                        // The color animates toward the new target when the sign changes between
                        // recompositions, instead of switching at once.
                        val profitPctColorAnimated = animateColorAsState(
                            targetValue = profitPctColor,
                            label = "profitPctColor"
                        )

                        // The percentage is drawn in emphasized body text, tinted with the
                        // animated profit color.
                        withStyle(BoleroTheme.typography.body.emphasized.copy(color = profitPctColorAnimated.value).toSpanStyle()) {
                            val formattedAmount = AmountFormatter.formatPercentage(profitAmountDouble)
                            append(formattedAmount)
                        }
                        // A plain space keeps the percentage apart from the "since" caption that
                        // follows.
                        append(" ")
                        // The date part uses neutral caption styling, so only the percentage
                        // carries the profit color.
                        withStyle(BoleroTheme.typography.caption.regular.copy(color = BoleroTheme.colors.neutral).toSpanStyle()) {
                            append(controls.resources.getFormattedString(R.string.since_x, DateFormatter.formatDate(startDateLong, false)))
                        }
                    }
                } ?: AnnotatedString(stringResource(R.string.general_no_result)),
                null,
                type = FinancialAssetDisplayType.DEFAULT
            )

            // This nests three lets so the price column is built only from non-null values. If any
            // of lastPrice, dailyChangePct or currency is null, the chain yields null and the
            // elvis falls through to the stamp.
            item.lastPrice?.let lastPrice@{ lastPrice ->
                item.dailyChangePct?.let dailyChangePct@{ dailyChangePct ->
                    item.currency?.let currency@{ currency ->
                        val dailyChangeValue = dailyChangePct
                        val priceValue = lastPrice
                        // Each value is wrapped in a remembered lambda keyed on that value, so a
                        // new lambda is created only when the value itself changes.
                        PriceDifferenceColumn(
                            valueStyle = BoleroTheme.typography.priceDisplay.lastPrice,
                            symbol = remember(currency) { { currency } },
                            lastPrice = remember(priceValue) { { priceValue } },
                            dailyPctChange = remember(dailyChangeValue) { { dailyChangeValue } }
                        )
                    }
                }
            } ?: BoleroStamp(
                Modifier,
                { stringResource(R.string.general_not_available) },
                type = BoleroStampType.Grey(version = BoleroStampVersion.LIGHT),
                icon = R.drawable.ic_info
            )
        }
    }

}
