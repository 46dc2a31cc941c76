/*
 * Fetches the next search results page by running requestResults for the view model.
 */
package com.elrodor.bolero.ui.screen.main.search

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadNextPage(viewModel: SearchViewModel) {
    requestResults(viewModel)
}
