/*
 * Shows the pending cash-out transfers for the view model's portfolioState, choosing one of three
 * layouts by state: a loading indicator, a scrolling list of transfer rows, or an error component.
 * The Success branch hands the response to a private helper that adds one lazy item per row.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.cashout.transfers

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.states.loadingState
import androidx.compose.foundation.lazy.LazyListScope
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountPendingTransfersResponse
import com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.CashAccountTransferViewModel

@Composable
fun CashOutTransfersContent(viewModel: CashAccountTransferViewModel, padding: PaddingValues) {

    val portfolioState = viewModel.portfolioState.value
    // Every state branch starts from this shared modifier, which fills the screen inside the
    // caller's padding; loading and error add a further 16.dp on top.
    val baseModifier = Modifier
        .fillMaxSize()
        .padding(padding)

    when (portfolioState) {
        is NetworkDataState.Loading -> {
            loadingState(baseModifier.padding(16.dp))
        }

        is NetworkDataState.Success -> {
            // The list state is remembered inside the Success branch, so moving to Loading or
            // Error drops it and scroll position restarts at the top when Success returns.
            val state = rememberLazyListState()
            LazyColumn(
                modifier = baseModifier,
                state = state,
                contentPadding = PaddingValues(
                    horizontal = 0.dp,
                    vertical = 24.dp
                ),
            ) {
                // The LazyColumn receiver is passed explicitly because the helper is a plain
                // function, not a LazyListScope extension.
                inboxDocumentStateContent(this, portfolioState)
            }
        }

        is NetworkDataState.Error -> {
            showErrorStateComponent(portfolioState.error, baseModifier.padding(16.dp))
        }
    }
}

/**
 * One row per pending transfer, in the order the server sent them.
 */
private fun inboxDocumentStateContent(
    scope: LazyListScope,
    state: NetworkDataState.Success<CashAccountPendingTransfersResponse>,
) {
    // The rows are copied into a list typed as Any?, so an empty rows collection produces no items
    // at all.
    val items = ArrayList<Any?>(state.data.rows)
    // Each of the count slots builds LazyItemContent from the same copied list, then invokes it
    // with the item scope and that slot's index.
    scope.items(count = items.size) { index -> LazyItemContent(items)(this, index) }
}
