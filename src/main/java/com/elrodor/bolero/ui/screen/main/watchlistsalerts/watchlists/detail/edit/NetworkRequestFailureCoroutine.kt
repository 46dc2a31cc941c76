/*
 * Publishes an Error state that carries no BoleroServiceError and passes it to processWithDefaults
 * with the same save handlers used for normal responses.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.edit

import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults

internal class NetworkRequestFailureCoroutine(private val model: WatchlistDetailEditViewModel, private val onComplete: () -> Unit) {
    suspend fun run() {
        // A null error marks a failure with no service response, unlike the decoded errors in
        // NetworkRequestCoroutine.
        val state = NetworkDataState.Error<Unit>(null)
        model.updateState(state)
        state.processWithDefaults(
            onError = OnSaveErrorHandler(model, onComplete),
            onSuccess = OnSaveSuccessHandler(model, onComplete),
        )
    }
}
