package com.elrodor.bolero.ui.screen.main.koerst.team.create.dialog

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.state.PaginationState
import kotlinx.coroutines.launch

class QueryChangeHandler(val viewModel: KoerstAddRunnerViewModel) : (TextFieldValue) -> Unit {
    override fun invoke(text: TextFieldValue) {
        val previous = viewModel.queryState.value
        viewModel.queryState.value = text
        // Cursor or selection-only edits keep the same text and keep the search; a real text
        // change restarts from the first page.
        if (previous.text != text.text) {
            viewModel.paginationState.value = PaginationState.Index(page = KoerstAddRunnerViewModel.INITIAL_PAGE)
            viewModel.searchJob?.cancel()
            viewModel.searchJob = viewModel.viewModelScope.launch {
                viewModel.onQueryChanged()
            }
        }
    }
}
