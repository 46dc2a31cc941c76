/*
 * Supplies the filter screen's Reset header action and the builder extension it calls. The button
 * reads activeFilterCount from the view model's builder, so it appears only while that count is
 * above zero. Clicking it clears every filter field through reset.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter

import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors

@Composable
fun RowScope.FilterHeaderActions(
    viewModel: CashAccountHistoryFilterViewModel,
) {
    // Reset appears while any filter is set.
    if (viewModel.filterBuilder.activeFilterCount.value > 0) {
        BoleroAction(
            type = BoleroActionType.Text(stringResource(R.string.reset)),
            color = BoleroHeaderColors.themeColors().iconTint,
            onClick = { viewModel.filterBuilder.reset() }
        )
    }
}

/**
 * Clears every filter field, so the builder applies no filter again.
 */
fun CashAccountHistoryFilterBuilder.reset() {
    accountFilter.value = null
    counterpartyText.value = null
    referenceText.value = null
    statusFilter.value = null
    categoryFilter.value = null
    typeFilter.value = null
    toDate.value = null
    fromDate.value = null
    // The amount fields hold a TextFieldValue instead of null, so they are emptied;
    // FilterIndicator counts an amount only when its text is non-empty.
    minAmountText.value = TextFieldValue("")
    maxAmountText.value = TextFieldValue("")
}
