/*
 * After a successful reset, requests the items for the current watchlistId again and then shows a
 * success message built from a string resource.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistsOverviewResponse
import com.elrodor.bolero.data.state.BoleroMessage

internal suspend fun WatchlistDetailViewModel.resetWatchlistSuccess(response: WatchlistsOverviewResponse) {
    requestWatchlistItems(watchlistId)
    val successMessage = controls.resources.getString(R.string.app_activitydetails_screen_promotion_text_save_success).let {
        BoleroMessage.Success(description = it)
    }
    controls.messageController.show(successMessage)
}
