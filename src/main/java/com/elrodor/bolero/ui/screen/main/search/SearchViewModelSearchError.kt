/*
 * Handles a failed search by dropping any shown results for the no-results state and showing the
 * error's message through the view model's message controller.
 */
package com.elrodor.bolero.ui.screen.main.search

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.ui.screen.main.search.results.state.SearchResultState

internal suspend fun SearchViewModel.onSearchError(boleroServiceError: BoleroServiceError) {
    setResultState(SearchResultState.NoResults)
    val controls = this.controls
    val message = boleroServiceError.toBoleroMessage(controls.resources)
    controls.messageController.show(message)
}
