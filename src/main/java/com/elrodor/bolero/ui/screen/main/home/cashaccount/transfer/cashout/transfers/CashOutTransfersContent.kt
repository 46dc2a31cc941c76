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
import com.elrodor.bolero.ui.screen.main.communication.inbox.document.inboxDocumentStateContent
import com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.CashAccountTransferViewModel

@Composable
fun CashOutTransfersContent(viewModel: CashAccountTransferViewModel, padding: PaddingValues) {

    // Each branch builds on this modifier, so every state fills the screen and keeps the caller's
    // insets.
    val portfolioState = viewModel.portfolioState.value
    val baseModifier = Modifier
        .fillMaxSize()
        .padding(padding)

    when (portfolioState) {
        is NetworkDataState.Loading -> {
            // Loading and error get an extra 16dp inset, while the list below keeps its rows full
            // width.
            baseModifier.padding(16.dp).loadingState()
        }

        is NetworkDataState.Success -> {
            // This is remembered inside the Success branch, so a switch to another state drops it
            // and the list scrolls from the top again.
            val state = rememberLazyListState()
            LazyColumn(
                modifier = baseModifier,
                state = state,
                contentPadding = PaddingValues(
                    horizontal = 0.dp,
                    vertical = 24.dp
                ),
            ) {
                // The LazyListScope receiver is passed explicitly so the shared item builder can
                // add rows to this list.
                inboxDocumentStateContent(this, portfolioState)
            }
        }

        is NetworkDataState.Error -> {
            showErrorStateComponent(portfolioState.error, baseModifier.padding(16.dp))
        }
    }
}
