package com.elrodor.bolero.ui.screen.main.koerst.team.create

import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process

class NetworkFailureAction(private val viewModel: CreateKoerstTeamViewModel) {
    suspend fun run() {
        // Sends a fixed Error state with no service error through the same handlers as a real
        // response.
        NetworkDataState.Error<Unit>(null).process(
            loading = {
                ShowLoading(viewModel).run()
            },
            error = {
                ShowError(viewModel).run(error = it)
            },
            success = {
                ShowSuccess(viewModel).run(success = it)
            },
        )
    }
}
