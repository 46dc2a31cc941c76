/*
 * Marks the edit as in progress by setting isLoading to true.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create

internal suspend fun CreateOrEditWatchlistViewModel.editWatchlistLoading(){
	isLoading.value = true
}
