package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create

import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow
import app.ui.screens.CallbackLambda

/**
 * Saves the sheet's trimmed name and description. It creates a watchlist when no edited id is set
 * and edits that watchlist otherwise, and the result reaches onSaveCompleted through the wrapped
 * callback.
 */
class SaveWatchlistAction(
    private val viewModel: CreateOrEditWatchlistViewModel,
    private val onSaveCompleted: (WatchlistRow?) -> Unit
) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST") val callback = CallbackLambda(12, onSaveCompleted as (Any?) -> Any?) as (WatchlistRow?) -> Unit
        val editedWatchlistId = viewModel.editedWatchlistId
        // Trimming drops surrounding spaces, so "  Tech " is saved as "Tech". A name of only
        // spaces becomes empty, and nothing here rejects it.
        val currentName = viewModel.nameState.value.text.trim()
        val currentDescription = viewModel.descriptionState.value.text.trim()

        if (editedWatchlistId == null) {
            viewModel.createWatchlist(currentName, currentDescription, callback)
        } else {
            viewModel.editWatchlist(editedWatchlistId, currentName, currentDescription, callback)
        }
    }
}
