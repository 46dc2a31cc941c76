package com.elrodor.bolero.ui.screen.main.koerst.team.create.dialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import com.elrodor.bolero.data.model.responses.search.SearchResponse
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.main.search.results.components.SearchResultComponent

/** The search field at the top of the runner list. */
@Composable
fun LazyItemScope.RunnerSearchInput(
    focusRequester: FocusRequester,
    viewModel: KoerstAddRunnerViewModel,
) {
    RunnerSearchFieldItem(focusRequester, viewModel)
}

/** One runner found by the search; picking it hands it to [onRunnerSelected] and closes the sheet. */
@Composable
fun RunnerSearchResultItem(
    runner: SearchResponse.Row,
    onRunnerSelected: (Any?) -> Unit,
    dialog: BoleroComposeSheet,
) {
    val onItemSelected = remember(onRunnerSelected, runner, dialog) {
        SearchRowSelectHandler(onRunnerSelected, runner, dialog)
    }
    SearchResultComponent(data = runner, onClicked = onItemSelected)
}
