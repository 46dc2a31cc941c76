/*
 * Draws the publication overview by reading the view model's network state and showing a full-size
 * loader, an error component or a lazy list. The caller supplies the list state, screen controls
 * and idea id. They reach the shared list content builder only when the state is Success. The
 * scaffold's padding values apply in every branch.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.publications

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.communication.inbox.AllocationSemanticsAction

internal class PublicationOverviewContent(
    private val viewModel: IdeaPublicationOverviewViewModel,
    private val listState: LazyListState,
    private val screenControls: ScreenControls,
    private val ideaId: String,
) {
    @Composable
    operator fun invoke(
        paddingValues: PaddingValues,
    ) {
        // Reading networkState.value during composition makes this screen recompose whenever the
        // state changes.
        when (val state = viewModel.networkState.value) {
            is NetworkDataState.Loading -> loadingState(modifier = Modifier.fillMaxSize().padding(paddingValues).padding(16.dp))
            is NetworkDataState.Error -> showErrorStateComponent(
                error = state.error,
                modifier = Modifier.fillMaxSize().padding(paddingValues).padding(16.dp),
            )
            is NetworkDataState.Success -> LazyColumn(
                modifier = Modifier.padding(paddingValues).fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(vertical = 24.dp),
                // The last argument selects the variant of the shared list content
                content = AllocationSemanticsAction(state, viewModel, screenControls, ideaId, 3),
            )
        }
    }
}
