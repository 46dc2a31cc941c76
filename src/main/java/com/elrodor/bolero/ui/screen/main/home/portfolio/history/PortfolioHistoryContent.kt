/*
 * Shows the portfolio history body for whichever network state the history view model holds: a
 * loading indicator, an error component, or the transaction list with a filter button. On success,
 * a LazyColumn is filled by the private extension below. That extension emits one keyed row per
 * transaction, or an empty-state item, and then a trailing spacer. Tapping a row runs a
 * TransactionDetailDialogClick built from the controls, the view model and that row. The floating
 * button's badge comes from the view model's filterBuilder.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.history

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioHistoryResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.button.BoleroFloatingActionButton
import com.elrodor.bolero.ui.component.common.button.BoleroFabType
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponent
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentType
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountActions

/**
 * Implements the composable function type that takes PaddingValues, so an instance can be passed
 * wherever such a content lambda is expected, with the scaffold padding arriving as the argument.
 * The opt-in covers testTagsAsResourceId, which is experimental in Compose UI.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal class PortfolioHistoryContent(
    private val viewModel: PortfolioHistoryViewModel,
    private val listState: LazyListState,
    private val controls: ScreenControls,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(padding: PaddingValues) {
        // Reading portfolioHistoryState.value during composition subscribes this call to the
        // state, so each change recomposes and picks one branch. The loading and error branches
        // both fill the area, inset by the scaffold padding plus 16dp.
        when (val historyState = viewModel.portfolioHistoryState.value) {
            is NetworkDataState.Loading -> loadingState(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(16.dp),
            )

            is NetworkDataState.Error -> showErrorStateComponent(
                error = historyState.error,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(16.dp),
            )

            is NetworkDataState.Success -> {
                // The scaffold padding is applied once here, so the list and the button share the
                // same inset area. Setting testTagsAsResourceId exposes test tags in this subtree
                // as resource ids for UI Automator.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .semantics {
                            testTagsAsResourceId = true
                        },
                ) {
                    // Takes the caller's listState, so the scroll position is held outside this
                    // branch and survives leaving and re-entering the Success state. The 12dp
                    // vertical padding sits inside the scrollable area.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .semantics {
                                testTagsAsResourceId = true
                            },
                        state = listState,
                        contentPadding = PaddingValues(
                            vertical = 12.dp,
                        ),
                    ) {
                        portfolioTransactionStateScreenItems(
                            historyState = historyState,
                            viewModel = viewModel,
                            controls = controls,
                        )
                    }

                    // The count read from isValid becomes the button badge. For example, 3 shows
                    // "3", while 0 or a negative value shows no badge.
                    val amount: Int = viewModel.filterBuilder.isValid.value
                    // Declared after the LazyColumn in the same Box, so it is drawn above the
                    // list, pinned to the bottom-end corner with a 16dp inset.
                    BoleroFloatingActionButton(
                        modifier = Modifier
                            .align(alignment = Alignment.BottomEnd)
                            .padding(16.dp)
                            .semantics {
                                testTagsAsResourceId = true
                            },
                        type = BoleroFabType.TextWithIcon(
                            buttonType = BoleroButtonType.SECONDARY,
                            text = stringResource(R.string.portfolio_history_filter_txt),
                            icon = R.drawable.ic_filter,
                            badge = if (amount <= 0) null else "$amount",
                        ),
                        onClick = CashAccountActions(controls, 28),
                    )
                }
            }
        }
    }
}

/**
 * One row per transaction of a loaded history (the history screen's own list, moved here), or the
 * empty state when there is none.
 */
@Suppress("UNCHECKED_CAST")
private fun LazyListScope.portfolioTransactionStateScreenItems(
    historyState: NetworkDataState.Success<List<Any>>,
    viewModel: PortfolioHistoryViewModel,
    controls: ScreenControls,
) {
    // The suppression above allows this unchecked cast, which lets the generic Success payload be
    // read as transaction rows.
    val rows = historyState.data as List<PortfolioHistoryResponse.Row>
    if (rows.isEmpty()) {
        item {
            // fillParentMaxSize sizes this single item to the LazyColumn's viewport, so the empty
            // message fills the visible list area.
            BoleroEmptyStateComponent(
                Modifier.fillParentMaxSize().padding(16.dp),
                BoleroEmptyStateComponentType.Default(
                    title = stringResource(R.string.common_there_is_nothing_of_title),
                    description = AnnotatedString(
                        stringResource(R.string.common_there_is_nothing_of_msg)
                    ),
                ),
            )
        }
    } else {
        // Keying by rowId ties each row's composition and scroll anchor to the transaction, not to
        // its index. Keys must be unique, because LazyColumn throws on a duplicate key. A tap
        // builds a TransactionDetailDialogClick for that row and invokes it immediately.
        items(rows, key = { it.rowId }) { row ->
            PortfolioHistoryRow(
                details = row.details,
                value = row.value,
                valueCurrency = row.valueCurrency,
                date = row.date,
                onClick = { TransactionDetailDialogClick(
                    controls,
                    viewModel,
                    row
                ).invoke() },
            )
        }
    }
    // Leaves 48dp of space below the last item.
    item {
        // Added after both branches, so it also follows the empty state.
        Spacer(Modifier.size(48.dp))
    }
}
