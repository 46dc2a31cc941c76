/*
 * Reports a request that ended in an exception by passing an Error state with no service error
 * through processWithDefaults, using the same loading, error and success handlers as
 * NetworkRequestAction.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.create

import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults

class NetworkFailureAction(private val viewModel: CreateKoerstTeamViewModel) {
    suspend fun run() {
        NetworkDataState.Error<Unit>(null).processWithDefaults(
            onLoading = {
                ShowLoading(viewModel).run()
            },
            onError = {
                ShowError(viewModel).run(error = it)
            },
            onSuccess = {
                ShowSuccess(viewModel).run(success = it)
            },
        )
    }
}
