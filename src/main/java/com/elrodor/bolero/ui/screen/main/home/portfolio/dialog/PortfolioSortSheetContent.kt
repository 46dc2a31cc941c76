/*
 * Lays out the portfolio sort sheet: a radio group for sort type, a divider, a radio group for
 * sort order, then an apply button and a reset button. The selected type and order live in
 * MutableState holders owned by the caller, and both radio groups write straight into them.
 * Choosing a type also resets the order to ascending. The apply button passes those holders, the
 * view model and the sheet to WatchlistActionLambda. The reset button clears sorting and filters
 * in the view model, then dismisses the sheet.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.dialog

import app.ui.sheets.WatchlistActionLambda
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.sort.SortOrder
import com.elrodor.bolero.data.model.local.sort.SortType
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.common.radio.RadioGroup
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioViewModel

@Composable
fun ColumnScope.PortfolioSortSheetContent(
    viewModel: PortfolioViewModel,
    sortTypeState: MutableState<SortType>,
    sortOrderState: MutableState<SortOrder>,
    screenControls: ScreenControls,
    orderEnabledState: State<Boolean>,
    sheetState: BoleroComposeSheet
) {
    RadioGroup(
        items = viewModel.portfolioProvider.sortTypes,
        selectedItem = sortTypeState.value,
        onItemSelected = remember {
            { type: SortType ->
                sortTypeState.value = type
                // For example, if the order was descending and the user picks another type, the
                // order becomes ascending.
                sortOrderState.value = SortOrder.ASCENDING
            }
        },
        itemName = { SortLabelMapper.typeLabel(it) }
    )

    // Gaps are 24dp around the divider and before the buttons, and 16dp between the two buttons.
    Spacer(modifier = Modifier.height(24.dp))

    BoleroDivider(modifier = Modifier
        .fillMaxWidth()
        .height(1.dp)
        .semantics {
            // The test tag lets UI tests find this divider through semantics.
            testTag = "sort_divider_top"
        })

    Spacer(modifier = Modifier.height(24.dp))

    // When orderEnabledState is false the order group is disabled, but it still shows the current
    // order.
    RadioGroup(
        items = viewModel.portfolioProvider.sortOrders,
        selectedItem = sortOrderState.value,
        onItemSelected = remember {
            { order: SortOrder -> sortOrderState.value = order }
        },
        itemName = { SortLabelMapper.orderLabel(it) },
        enabled = orderEnabledState.value
    )

    Spacer(modifier = Modifier.height(24.dp))

    // Applies the chosen sort and closes the sheet.
    BoleroButton(
        modifier = Modifier.align(Alignment.CenterHorizontally),
        text = stringResource(R.string.watchlist_sort),
    ) { WatchlistActionLambda(screenControls, viewModel, sheetState, sortTypeState, sortOrderState, 3)() }

    Spacer(modifier = Modifier.height(16.dp))

    BoleroButton(
        modifier = Modifier.align(Alignment.CenterHorizontally),
        text = stringResource(R.string.sort_action_sort_reset),
    ) {
        // Sorting and filters are reset before the dismiss call, which then gets the same type and
        // order holders.
        viewModel.resetSortAndFilters()
        viewModel.dismissSortDialog(screenControls, sheetState, sortTypeState, sortOrderState)
    }
}
