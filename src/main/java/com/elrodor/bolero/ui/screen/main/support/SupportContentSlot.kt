package com.elrodor.bolero.ui.screen.main.support

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.support.SupportInfoResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.communication.corpactions.CorporateActionLazyContent
import com.elrodor.bolero.ui.screen.main.support.detail.content.SupportDetailContent

/**
 * Picks the support screen body from the view model's current network state. items and showContact
 * are only used once data has loaded.
 */
class SupportContentSlot(
    val viewModel: SupportOverviewViewModel,
    val controls: ScreenControls,
    val showContact: Boolean,
    val items: ArrayList<SupportInfoResponse.SupportInfo.Item>,
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        when (val state = viewModel.state.value) {
            is NetworkDataState.Loading -> {
                // Scaffold padding is applied before filling, then an extra 16dp inset keeps the
                // indicator off the edges. The error branch uses the same chain, so both states
                // line up.
                loadingState(
                    modifier = Modifier
                        .padding(padding)
                        .fillMaxSize()
                        .padding(16.dp)
                )
            }

            is NetworkDataState.Error -> {
                showErrorStateComponent(
                    state.error,
                    Modifier
                        .padding(padding)
                        .fillMaxSize()
                        .padding(16.dp)
                )
            }

            is NetworkDataState.Success -> {
                // showSinglePage replaces the whole list with one detail page, identified by
                // singlePageId.
                if (state.data.showSinglePage) {
                    SupportDetailContent(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(padding),
                        controls = controls,
                        viewModel = viewModel,
                        showContact = showContact,
                        id = state.data.singlePageId
                    )
                } else {
                    // The state handed to the lazy content here is always Success, so items built
                    // from it can rely on loaded data.
                    LazyColumn(
                        modifier = Modifier
                            .padding(padding)
                            .fillMaxSize(),
                        contentPadding = PaddingValues(vertical = 8.dp),
                        content = CorporateActionLazyContent(
                            state,
                            controls,
                            items,
                            showContact
                        )
                    )
                }
            }
        }
    }
}
