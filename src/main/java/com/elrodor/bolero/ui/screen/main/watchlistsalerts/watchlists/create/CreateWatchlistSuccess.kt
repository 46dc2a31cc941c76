/*
 * Ends a successful create: hides the loading dialog, passes the new row to onComplete, calls
 * watchlistProvider.request(true), then shows a success message formatted with the row's name.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create

import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow
import com.elrodor.bolero.data.state.BoleroMessage

internal suspend fun CreateOrEditWatchlistViewModel.createWatchlistSuccess(
	row: WatchlistRow,
	onComplete: (WatchlistRow?) -> Unit,
) {
	controls.loadingController.dismissDialog()
	onComplete(row)

	watchlistProvider.request(true)
	controls.messageController.show(
		BoleroMessage.Success(
			controls.resources.getString(2131822653, row.name),
		)
	)
}
