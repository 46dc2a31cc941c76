/*
 * Shows a sheet for searching and picking a runner. It focuses the query field on first
 * composition, hands the screen controls and list scroll state to the view model, and loads
 * further pages as the list scrolls. The scroll handler reads and writes the view model's
 * resultState, paginationState and searchJob. The query field and rows are drawn by
 * RunnerListContent, which gets the same view model, scroll state, focus requester, callback and
 * sheet.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.create.dialog

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.ui.component.common.dialog.content.SlideInContentScrollableHeader
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.helpers.handlers.LazyListHandler
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.koerst.team.create.CreateKoerstTeamInputHandler
import com.elrodor.bolero.ui.screen.main.search.results.state.SearchResultState
import kotlinx.coroutines.launch

@Composable
fun KoerstAddRunnerSheet(
    dialog: BoleroComposeSheet,
    controls: ScreenControls,
    viewModel: KoerstAddRunnerViewModel = hiltViewModel(),
    onRunnerSelected: CreateKoerstTeamInputHandler
) {
    val focusRequester = remember { FocusRequester() }
    val scrollState = rememberLazyListState()

    // Keyed on Unit, this runs once when the sheet enters composition, so focus is requested only
    // on first show.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // Keyed on the view model, so the controls and scroll state are handed over again only if a
    // different view model instance arrives.
    LaunchedEffect(viewModel) {
        viewModel.controls = controls
        viewModel.resultListState = scrollState
    }

    // Requests the next page of results while results are shown
    com.elrodor.bolero.ui.component.helpers.handlers.LazyListHandler(scrollState) {
        when (viewModel.resultState.value) {
            is SearchResultState.Results -> {
                // Only an idle pagination state starts a load. The state is replaced with the next
                // page before the request starts, e.g. page 2 becomes Index(3, false, true), and
                // any earlier search job is cancelled so only the newest request keeps running.
                if (viewModel.paginationState.value.isIdle) {
                    val page = viewModel.paginationState.value.page
                    viewModel.paginationState.value = PaginationState.Index(page + 1, false, true)
                    viewModel.searchJob?.cancel()
                    viewModel.searchJob = viewModel.viewModelScope.launch {
                        viewModel.requestNextPage()
                    }
                }
            }

            else -> {}
        }
    }

    SlideInContentScrollableHeader(
        contentPadding = PaddingValues(),
        title = stringResource(R.string.r_search),
        onClose = remember(dialog) {
            {
                dialog.dismiss()
            }
        }
    ) {
        RunnerListContent(
            listState = scrollState,
            viewModel = viewModel,
            focusRequester = focusRequester,
            callback = onRunnerSelected,
            sheet = dialog
        )
    }
}
