/*
 * Returns FlowRow content that lays out label/value cells at half the row width via
 * flowRowFillWidth(0.5f, spacing), so two cells can share a line. The cells come in this order: up
 * to three auction amounts, the date, the payment date and the number. A cell is emitted only when
 * its source value, or its formatted date, is non-null. The flags showDutchAuction, showDate and
 * hideNumerator switch whole groups of cells on or off. The payment date has no flag, so it
 * appears whenever it formats to a non-null string.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component

import com.elrodor.bolero.R
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp

import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.ext.flowRowFillWidth

// Flow row content with the dutch auction prices, dates and number of the option
internal fun optionDetailsFlow(
    option: CorporateActionDetailResponse.Data.Option,
    showDate: Boolean,
    resources: BoleroResources,
    hideNumerator: Boolean,
    showDutchAuction: Boolean,
    spacing: Dp,
    numberLabel: String,
): @Composable FlowRowScope.() -> Unit = {
    option.c?.let { dutchAuction ->
        if (showDutchAuction) {
            // The suffix carries its own leading space. With a = "EUR", each amount below reads as
            // its formatted number followed by " EUR". With a = null, the suffix is empty and the
            // amounts show as bare numbers.
            val currencyAddition = dutchAuction.a?.let { " $it" }.orEmpty()
            // Each auction cell is independent, so a missing f drops only this cell and leaves e
            // and b in place.
            dutchAuction.f?.let {
                BoleroLabelValue(
                    modifier = Modifier.flowRowFillWidth(0.5f, spacing),
                    label = stringResource(R.string.corporateaction_details_options_dutchauction_cutoffprice),
                    content = {
                        val value = it
                        BoleroLabel(
                            text = AmountFormatter.formatAmount(value, DecimalConfig.Count) + currencyAddition,
                        )
                    }
                )
            }
            // e is formatted with the same Count config and suffix as f. This is the same value
            // the amount validator uses as its upper bound.
            dutchAuction.e?.let {
                BoleroLabelValue(
                    modifier = Modifier.flowRowFillWidth(0.5f, spacing),
                    label = stringResource(R.string.corporateaction_details_options_dutchauction_maxprice),
                    content = {
                        val value = it
                        BoleroLabel(
                            text = AmountFormatter.formatAmount(value, DecimalConfig.Count) + currencyAddition,
                        )
                    }
                )
            }
            // b is also given the shared suffix, so it displays in the same unit as the two prices
            // above it.
            dutchAuction.b?.let {
                BoleroLabelValue(
                    modifier = Modifier.flowRowFillWidth(0.5f, spacing),
                    label = stringResource(R.string.corporateaction_details_options_labels_minamount),
                    content = {
                        val value = it
                        BoleroLabel(
                            text = AmountFormatter.formatAmount(value, DecimalConfig.Count) + currencyAddition,
                        )
                    }
                )
            }
        }
    }
    if (showDate) {
        // A null result from formatDateTimeSafe skips this cell entirely rather than rendering an
        // empty label.
        DateFormatter.formatDateTimeSafe(option.f, resources = resources)?.let { formatted ->
            BoleroLabelValue(
                modifier = Modifier.flowRowFillWidth(0.5f, spacing),
                label = stringResource(R.string.corporateaction_details_labels_date),
                content = {
                    BoleroLabel(formatted)
                }
            )
        }
    }

    DateFormatter.formatDateSafe(option.p, resources = resources)?.let { formatted ->
        BoleroLabelValue(
            modifier = Modifier.flowRowFillWidth(0.5f, spacing),
            label = stringResource(R.string.corporateaction_details_labels_payment_date),
            content = {
                BoleroLabel(formatted)
            }
        )
    }

    if (!hideNumerator) {
        // n is converted to Double so it can go through the same Count formatting as the amounts.
        // The label text comes from the caller through numberLabel.
        option.n?.let { number ->
            BoleroLabelValue(
                modifier = Modifier.flowRowFillWidth(0.5f, spacing),
                label = numberLabel,
                content = {
                    BoleroLabel(
                        text = AmountFormatter.formatAmount(number.toDouble(), DecimalConfig.Count),
                    )
                }
            )
        }
    }
}
