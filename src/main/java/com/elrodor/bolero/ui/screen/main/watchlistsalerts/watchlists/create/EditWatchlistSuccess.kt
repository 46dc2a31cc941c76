/*
 * Ends a successful edit: clears isLoading, puts the returned row into a copy of the provider's
 * cached list at its rowId's index and publishes that copy, then calls onComplete and shows a
 * success message. The cache changes only when indexOf finds the rowId and the provider's state is
 * Success.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create

import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess

internal suspend fun CreateOrEditWatchlistViewModel.editWatchlistSuccess(
	row: WatchlistRow,
	onComplete: (WatchlistRow?) -> Unit,
) {
	isLoading.value = false
	watchlistProvider.indexOf(row.rowId)?.let { index ->
		watchlistProvider.state.value.asSuccess()?.data?.toMutableList()?.apply {
			set(index, row)
		}?.let {
			watchlistProvider.mutableState.value =
				NetworkDataState.Success(it)
		}
	}
	onComplete(row)
	controls.messageController.show(
		BoleroMessage.Success(
			controls.resources.getString(2131822655, row.name),
		)
	)
}
