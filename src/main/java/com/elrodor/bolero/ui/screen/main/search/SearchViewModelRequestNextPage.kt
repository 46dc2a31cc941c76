package com.elrodor.bolero.ui.screen.main.search

private suspend fun SearchViewModel.requestNextPageBody() {
    // Delegates entirely to requestResults, with no page handling of its own.
    requestResults()
}
