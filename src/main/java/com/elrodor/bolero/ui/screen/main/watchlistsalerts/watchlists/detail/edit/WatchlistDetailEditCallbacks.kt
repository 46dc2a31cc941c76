/*
 * Builds edit-sheet input handlers. Price text goes into nameInput, and a chosen date goes into
 * pendingRequest as epoch milliseconds.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.edit

import androidx.compose.ui.text.input.TextFieldValue

import java.util.Calendar

internal fun onPriceChange(
    model: WatchlistDetailEditViewModel
): (TextFieldValue) -> Unit = {
    model.nameInput.value = it
}

internal fun onDateChange(
    model: WatchlistDetailEditViewModel
): (Calendar) -> Unit = { newDate ->
    model.pendingRequest.value = newDate.timeInMillis
}
