/*
 * Starts the create request's loading state by showing the loading dialog from controls.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create

import com.elrodor.bolero.ui.component.common.dialog.loader.showDialog

internal suspend fun CreateOrEditWatchlistViewModel.createWatchlistLoading() {
	controls.loadingController.showDialog()
}
