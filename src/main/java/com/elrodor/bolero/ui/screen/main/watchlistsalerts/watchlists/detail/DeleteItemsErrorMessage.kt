/*
 * Turns a service error into a message with the model's resources and shows it through the model's
 * message controller.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage

class DeleteItemsErrorMessage(
    private val model: WatchlistDetailViewModel,
) {
    suspend operator fun invoke(error: BoleroServiceError) {
        model.controls.apply {
            val message = error.toBoleroMessage(resources)
            messageController.show(message)
        }
    }
}
