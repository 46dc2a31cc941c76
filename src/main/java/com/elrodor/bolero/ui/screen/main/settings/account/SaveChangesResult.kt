/*
 * Dispatches a save result by its state: loading, error and success each go to their own handler,
 * and each handler also receives the full state.
 */
package com.elrodor.bolero.ui.screen.main.settings.account

import com.elrodor.bolero.data.model.responses.sign.SignResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process

internal suspend fun AccountViewModel.handleSaveChangesResult(state: NetworkDataState<SignResponse>) {
    state.process(
        onLoading = { onSaveFinished(state) },
        onError = { error -> onSaveError(error, state) },
        onSuccess = { result -> onSaveResponse(result, state) }
    )
}
