package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail

import androidx.compose.runtime.MutableState

/** Whether the watchlist detail screen is in edit mode. */
fun readEditing(isEditing: MutableState<Boolean>): Boolean = isEditing.value

/** Switches the watchlist detail screen into or out of edit mode. */
fun writeEditing(isEditing: MutableState<Boolean>, editing: Boolean) {
    isEditing.value = editing
}
