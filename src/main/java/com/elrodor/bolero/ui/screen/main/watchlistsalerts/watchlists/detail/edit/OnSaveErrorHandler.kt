/*
 * Ends a failed save: it calls onComplete before showing a message built from the service error
 * with the screen's resources.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.edit

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage

internal class OnSaveErrorHandler(private val model: WatchlistDetailEditViewModel, private val onComplete: () -> Unit) : suspend (BoleroServiceError) -> Unit {
    override suspend fun invoke(error: BoleroServiceError) {
        onComplete()
        val controls = model.controls
        controls.messageController.show(error.toBoleroMessage(controls.resources))
    }
}
