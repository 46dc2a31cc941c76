/*
 * Turns a BoleroServiceError into a BoleroMessage using the view model's resources, then shows it
 * through the message controller.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage

internal suspend fun WatchlistDetailViewModel.resetWatchlistError(errors: BoleroServiceError) {
    val boleroMessage = errors.toBoleroMessage(controls.resources)
    controls.messageController.show(boleroMessage)
}
