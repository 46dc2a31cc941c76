/*
 * Ends a failed edit by clearing isLoading, calling onComplete with null and showing the error as
 * a message; unlike create, no dialog is dismissed.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow

internal suspend fun CreateOrEditWatchlistViewModel.editWatchlistError(
	error: BoleroServiceError,
	onComplete: (WatchlistRow?) -> Unit,
){
	isLoading.value = false
	onComplete(null)
	controls.messageController.show(error.toBoleroMessage(controls.resources))
}
