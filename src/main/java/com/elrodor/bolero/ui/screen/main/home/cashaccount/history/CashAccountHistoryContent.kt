/*
 * Renders the cash account history body from the view model's history state: an error component, a
 * full-size loader, or, on success, a lazy list with a filters button floating over it. On success
 * each BoleroItem is mapped to its row composable, and LazyItem values such as EmptyStateItem are
 * called with the list's item scope. The button shows a count from the filter builder and opens
 * the filter screen through CashAccountActions.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.history

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.button.BoleroFabType
import com.elrodor.bolero.ui.component.common.button.BoleroFloatingActionButton
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountActions

@Composable
fun CashAccountHistoryContent(
    padding: PaddingValues,
    viewModel: CashAccountHistoryViewModel,
    listState: LazyListState,
    controls: ScreenControls
) {
    // Reading historyState.value here subscribes this composable, so it recomposes whenever the
    // view model replaces the state; each non-success branch fills the area inside the scaffold
    // padding with an extra 16 dp inset.
    when (val state = viewModel.historyState.value) {
        is NetworkDataState.Error -> showErrorStateComponent(
            errorState = state.error,
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp)
        )
        is NetworkDataState.Loading -> loadingState(modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp))
        is NetworkDataState.Success -> {
            // The Box lets the filters button sit over the list at the bottom-end corner instead
            // of taking its own row.
            Box(Modifier.fillMaxSize().padding(padding).semantics { }) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize().semantics { },
                    state = listState,
                    contentPadding = PaddingValues(vertical = 12.dp)
                ) {
                    // The block runs per BoleroItem with the lazy item scope as this, which is the
                    // first argument LazyItem values such as LoadingItem need.
                    bolero(data = state.data) {
                        when (it) {
                            is BoleroItem.CategoryAggregate -> {
                                CategoryAggregateItem(model = viewModel, item = this, data = it)
                            }

                            is BoleroItem.DayHeaderForCategory -> {
                                DayHeaderForCategoryItem(this, it)
                            }

                            BoleroItem.EmptyState -> EmptyStateItem(this)
                            BoleroItem.Error -> {}
                            BoleroItem.Loading -> LoadingItem(this)
                            is BoleroItem.Overview -> {}
                            BoleroItem.Spacer -> SpacerItem(this)
                            is BoleroItem.Transaction -> showTransactionItem(this, it.data, controls)
                        }
                    }
                }

                // Example: a value of 2 gives the badge text "2"; a value of 0 gives null and no
                // badge.
                val filterCount = viewModel.filterBuilder.hasDateRange.value
                // openFilterScreen() is called while composing, and what it returns is used as the
                // click handler.
                BoleroFloatingActionButton(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(16.dp)
                        .semantics { },
                    type = BoleroFabType.TextWithIcon(
                        buttonType = BoleroButtonType.SECONDARY,
                        text = stringResource(R.string.filters),
                        iconId = R.drawable.filter,
                        // The badge is only shown while at least one filter is active
                        textSuffix = if (filterCount > 0) filterCount.toString() else null,
                    ),
                    onClick = controls.actions(::CashAccountActions).openFilterScreen()
                )
            }


        }
    }
}
