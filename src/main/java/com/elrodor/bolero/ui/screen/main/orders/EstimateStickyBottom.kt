/*
 * Draws the bottom of the order estimate screen inside a Column: a title, a note giving the total
 * fee percentage and the right-aligned total order estimate, then a centred confirm button. Text
 * values are read from `viewModel` state while composing. Amount and currency are passed to
 * `PriceDisplay` as function references, so the component reads them itself. The confirm button
 * shows its loading state, and calls `confirmOrder` when clicked, under the rules set below.
 */
package com.elrodor.bolero.ui.screen.main.orders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R.string as RString
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
fun ColumnScope.EstimateStickyBottom(
    canOrder: Boolean,
    viewModel: OrderViewModel
) {
    Row(
        modifier = Modifier.fillMaxWidth().semantics { },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // `weight(1f)` makes the text column take whatever width is left after `PriceDisplay`
        // measures, so the total keeps its natural size on the right.
        Column(
            modifier = Modifier.weight(1f).semantics { },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(RString.alert_over_regular),
                style = BoleroTheme.typography.title,
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Filling the column's width lets a long fee note wrap inside the weighted column
            // rather than push the price aside.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(
                    RString.confirm_order_fees_applied,
                    AmountFormatter.formatPercentage(viewModel.estimationUiState.value.totalFeesPct, false)
                ),
                style = BoleroTheme.typography.body.copy(color = BoleroTheme.colors.noteText)
            )
        }

        PriceDisplay(
            modifier = Modifier
                .placeholder(viewModel.estimationUiState.value.isLoading || viewModel.overviewState.value is NetworkDataState.Loading)
                .semantics { },
            value = viewModel::getTotalOrderEstimate,
            style = BoleroTheme.typography.priceDisplay.total.medium,
            currency = viewModel::getAssetQuoteName,
            textAlign = TextAlign.Right
        )
    }

    Spacer(modifier = Modifier.height(16.dp))
    // `align` is available because the receiver is `ColumnScope`. When `canOrder` is false the
    // button shows as loading instead of idle.
    BoleroButton(
        modifier = Modifier.align(Alignment.CenterHorizontally),
        text = stringResource(RString.confirm),
        loading = !canOrder,
        onClick = viewModel::confirmOrder
    )
}
