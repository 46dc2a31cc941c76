package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create

import androidx.compose.ui.text.input.TextFieldValue

/** Updates the name ([field] 0) or the description, which is limited to 50 characters. */
class WatchlistFieldChangeHandler(
    private val viewModel: CreateOrEditWatchlistViewModel,
    private val field: Int
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        when (field) {
            // Names have no length limit here.
            0 -> viewModel.nameState.value = value
            else -> if (value.text.length <= 50) {
                viewModel.descriptionState.value = value
            }
        }
    }
}
