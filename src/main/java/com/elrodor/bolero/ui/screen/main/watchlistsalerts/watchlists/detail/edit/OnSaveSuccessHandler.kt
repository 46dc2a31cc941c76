/*
 * Ends a successful save: it calls onComplete, then shows a success message naming the item's
 * security, or an empty name when item is null.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.edit

import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.BoleroMessage

internal class OnSaveSuccessHandler(private val model: WatchlistDetailEditViewModel, private val onComplete: () -> Unit) : suspend (Unit) -> Unit {
    override suspend fun invoke(result: Unit) {
        onComplete()
        val controls = model.controls
        controls.messageController.show(
            BoleroMessage.Success(controls.resources.getString(R.string.watchlist_alertDialogSuccessMessage, model.item?.securityName ?: "")),
        )
    }
}
