/*
 * Shows a sort sheet with two radio groups, one for sort types and one for sort orders, both taken
 * from the view model's watchlist provider. A pick only writes into the MutableState holders the
 * caller passes in, so the view model sees nothing until Save is pressed. Save sends the current
 * pair through updateSort to applyWatchlistSortOptions, then closes the sheet through toggle.
 */
package app.ui.callbacks

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.sort.SortOrder
import com.elrodor.bolero.data.model.local.sort.SortType
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.common.radio.RadioGroup
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.WatchlistDetailViewModel

class SortSheetContent(
    val viewModel: WatchlistDetailViewModel,
    val sortTypeState: MutableState<SortType>,
    val sortOrderState: MutableState<SortOrder>,
    val sheet: BoleroComposeSheet,
) {
    @Composable
    fun ColumnScope.SheetContent() {
        val availableSortTypes = viewModel.watchlistProvider.sortTypes
        // Reading value during composition subscribes this scope, so a tap recomposes it with the
        // new option selected.
        val selectedSortType = sortTypeState.value
        // The remembered setter keeps one lambda instance across recompositions instead of
        // building a new one each time.
        RadioGroup(
            items = availableSortTypes,
            selectedItem = selectedSortType,
            onItemSelected = remember { { type: SortType -> sortTypeState.value = type } },
            itemLabel = { sortTypeLabeler(it) }
        )

        Spacer(modifier = Modifier.height(24.dp))
        // Full width stretches the divider across the column between the two 24 dp gaps.
        BoleroDivider(modifier = Modifier.fillMaxWidth(1f))
        Spacer(modifier = Modifier.height(24.dp))

        val sortOrders = viewModel.watchlistProvider.sortOrders
        val selectedSortOrder = sortOrderState.value
        RadioGroup(
            items = sortOrders,
            selectedItem = selectedSortOrder,
            onItemSelected = remember { { order: SortOrder -> sortOrderState.value = order } },
            itemLabel = { sortOrderLabeler(it) }
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Centering relies on the ColumnScope receiver, and onClick reads both states when tapped,
        // so it saves the latest picks rather than the values from the last composition.
        BoleroButton(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(id = R.string.save_changes),
            onClick = {
                viewModel.updateSort(sortTypeState.value, sortOrderState.value)
                sheet.toggle()
            }
        )
    }
}

/** The radio group with its label provider named [itemLabel]. */
@Composable
private fun <T> RadioGroup(items: List<T>, selectedItem: T?, onItemSelected: (T) -> Unit, itemLabel: @Composable (T) -> String) =
    RadioGroup(items = items, selectedItem = selectedItem, itemName = itemLabel, onItemSelected = onItemSelected)

// The sort choices under their names as the watchlist shows them.
@Composable
private fun sortTypeLabeler(type: SortType): String = stringResource(id = type.labelResId())

@Composable
private fun sortOrderLabeler(order: SortOrder): String = stringResource(id = order.labelResId())

/** Applies the chosen sort to the watchlist and stores it. */
private fun WatchlistDetailViewModel.updateSort(sortType: SortType, sortOrder: SortOrder) =
    applyWatchlistSortOptions(sortType, sortOrder)

/** Closes the sheet. */
private fun BoleroComposeSheet.toggle() = dismiss()
