/*
 * Ends a failed create: hides the loading dialog, calls onComplete with null, then shows the error
 * as a message built with the screen's resources.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow

internal suspend fun CreateOrEditWatchlistViewModel.createWatchlistError(
	error: BoleroServiceError,
	onComplete: (WatchlistRow?) -> Unit,
) {
	controls.loadingController.dismissDialog()
	onComplete(null)
	controls.messageController.show(
		error.toBoleroMessage(
			controls.resources
		)
	)
}
