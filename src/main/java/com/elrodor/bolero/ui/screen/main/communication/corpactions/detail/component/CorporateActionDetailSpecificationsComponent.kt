/*
 * Renders the specifications block of a corporate action detail as a padded column of horizontal
 * label/value rows. Three rows (filter, underlying, title) are always emitted. Two flags read from
 * the response then pick one of four groups of option, dividend and fee rows. A final row shows
 * the formatted decision date, with a label picked from the date decision. Rows whose source
 * values are null are left out, so a null response yields only the fixed rows and, at most, the
 * date row.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.data.util.format.AmountFormatter
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue as BoleroLabelValueLayout

@Composable
fun showSpecifications(
    corporateActionDetailResponse: CorporateActionDetailResponse?
) {
    // Only the date formatting at the end of the column reads these resources.
    val resources = rememberBoleroResources()
    // Comparing with true turns a null response, null data or null flag into false.
    val isGroupOptionCode = corporateActionDetailResponse?.data?.isGroupOption == true
    // A null list and an empty list both count as no stock dividend.
    val hasStockDividend = corporateActionDetailResponse?.stockDividend?.isNotEmpty() ?: false

    // The 16dp padding and 16dp spacing apply between every row, including conditional ones.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Corporate action filter
        BoleroLabelValue(
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.feature_corpact_detail_corp_act_filter),
            value = { ConstrainContentToBar(corporateActionDetailResponse, 1).invoke(currentComposer, 0) as String? },
            orientation = Orientation.Horizontal,
        )

        // Underlying
        BoleroLabelValue(
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.feature_corpact_detail_udl),
            value = { ConstrainContentToBar(corporateActionDetailResponse, 2).invoke(currentComposer, 0) as String? },
            orientation = Orientation.Horizontal,
        )

        // Title
        BoleroLabelValue(
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.feature_corpact_detail_title),
            value = { CorporateActionDetailTitle(corporateActionDetailResponse)() },
            orientation = Orientation.Horizontal,
        )

        // The four branches cover every combination of the two flags, so exactly one group is
        // drawn. For example, a group option with an empty stock dividend list shows the option 1
        // and option 2 rows.
        if (isGroupOptionCode && !hasStockDividend) {
            // Each option row appears only when its value is non-null, and the value is converted
            // to Double before it is formatted.
            corporateActionDetailResponse?.data?.option1Value?.let { option1Value ->
                BoleroLabelValue(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.feature_corpact_detail_option1),
                    value = { CountAmountTextC(option1Value.toDouble()).invoke(currentComposer, 0) as String? },
                    orientation = Orientation.Horizontal,
                )
            }
            corporateActionDetailResponse?.data?.option2Value?.let { option2Value ->
                BoleroLabelValue(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.feature_corpact_detail_option2),
                    value = { CountAmountTextD(option2Value.toDouble()).invoke(currentComposer, 0) as String? },
                    orientation = Orientation.Horizontal,
                )
            }
        } else if (!isGroupOptionCode && hasStockDividend) {
            // The dividend row needs both the value and the currency; if either is null, the row
            // is skipped.
            val option1Value = corporateActionDetailResponse?.data?.option1Value
            val option1Currency = corporateActionDetailResponse?.data?.currency
            if (option1Value != null && option1Currency != null) {
                // The content overload is used here, so the slot draws composable content instead
                // of returning a text value.
                BoleroLabelValueLayout(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.feature_corpact_detail_dividend),
                    content = { PriceDisplayContent(option1Value.toDouble(), 0, option1Currency).invoke(currentComposer, 0) },
                    orientation = Orientation.Horizontal,
                )
            }
            // The fee is formatted with the Count decimal configuration, and the row is omitted
            // when akueFee is null.
            corporateActionDetailResponse?.akueFee?.let { akueFee ->
                BoleroLabelValue(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.feature_corpact_detail_akue_fee),
                    value = { AmountFormatter.formatAmount(akueFee, DecimalConfig.Count) },
                    orientation = Orientation.Horizontal,
                )
            }
        } else if (!isGroupOptionCode && !hasStockDividend) {
            // This is the same as the stock dividend branch except that PriceDisplayContent gets 1
            // instead of 0 as its second argument, and no fee row follows.
            val option1Value = corporateActionDetailResponse?.data?.option1Value
            val option1Currency = corporateActionDetailResponse?.data?.currency
            // Both the value and the currency must be present for the row to show.
            if (option1Value != null && option1Currency != null) {
                BoleroLabelValueLayout(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.feature_corpact_detail_dividend),
                    content = { PriceDisplayContent(option1Value.toDouble(), 1, option1Currency).invoke(currentComposer, 0) },
                    orientation = Orientation.Horizontal,
                )
            }
        } else if (isGroupOptionCode && hasStockDividend) {
            // This is the combined case: both option values get customer rate labels, followed by
            // the fee row.
            corporateActionDetailResponse?.data?.option1Value?.let { option1Value ->
                BoleroLabelValue(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.feature_corpact_detail_option1_customer_rate),
                    value = { CountAmountTextF(option1Value.toDouble()).invoke(currentComposer, 0) as String? },
                    orientation = Orientation.Horizontal,
                )
            }
            corporateActionDetailResponse?.data?.option2Value?.let { option2Value ->
                BoleroLabelValue(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.feature_corpact_detail_option2_customer_rate),
                    value = { CountAmountTextA(option2Value.toDouble()).invoke(currentComposer, 0) as String? },
                    orientation = Orientation.Horizontal,
                )
            }
            // This fee row is the same as in the stock dividend branch.
            corporateActionDetailResponse?.akueFee?.let { akueFee ->
                BoleroLabelValue(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.feature_corpact_detail_akue_fee),
                    value = { AmountFormatter.formatAmount(akueFee, DecimalConfig.Count) },
                    orientation = Orientation.Horizontal,
                )
            }
        }

        // The date row is shown only when the formatter returns a non-null string.
        val reaction = DateFormatter.formatDateTimeSafe(corporateActionDetailResponse?.decisionDate, resources)
        if (reaction != null) {
            // The label depends on the position of the date decision in CorporateActionDateDecision
            val textResId = when (corporateActionDetailResponse?.dateDecision?.ordinal) {
                // Since the label is chosen by ordinal, reordering the enum constants changes the
                // labels without any error. For example, ordinal 1 gives the reaction deadline
                // label, while a null decision or an ordinal of 6 or more falls back to the
                // generic reaction label.
                0 -> R.string.feature_corpact_reaction_type_no_action
                1 -> R.string.feature_corpact_reaction_deadline
                2 -> R.string.feature_corpact_list_ex_date
                3 -> R.string.feature_corpact_reaction_type_cash_dividend
                4 -> R.string.feature_corpact_reaction_type_block_locked
                5 -> R.string.feature_corpact_reaction_type_cash_or_shares
                else -> R.string.feature_corpact_reaction_type_reaction
            }

            // The lambda returns the string that was already formatted above, rather than
            // formatting it again.
            BoleroLabelValue(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(textResId),
                value = { reaction },
                orientation = Orientation.Horizontal,
            )
        }
    }
}
