/*
 * Computes one of two sheet values from the view model on each call: kind 0 gives a save-enabled
 * flag, and any other kind gives the description counter text.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create

/**
 * 0 => isNameValid (save button enabled)
 * 1 => descriptionCounter
 */
class CreateOrEditWatchlistStateLambda(
    private val viewModel: CreateOrEditWatchlistViewModel,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        with(viewModel) {
            return when (kind) {
                // A blank name always gives false; name "Tech" matching pendingName with an
                // unchanged description also gives false.
                0 -> nameState.value.text.isNotBlank() && (pendingName != nameState.value.text.trim() || pendingDescription != descriptionState.value.text.trim())
                else -> "${descriptionState.value.text.length}/50"
            }
        }
    }
}
