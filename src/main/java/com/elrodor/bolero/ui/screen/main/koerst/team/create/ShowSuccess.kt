/*
 * After the team is created, forces a status refresh, clears the stored team draft, dismisses the
 * loading dialog and navigates to the team destination.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.create

import com.elrodor.bolero.ui.screen.main.MainDestination

class ShowSuccess(private val viewModel: CreateKoerstTeamViewModel) {
    suspend fun run(success: Unit) {
        viewModel.koerstProvider.requestStatus(force = true)
        viewModel.storage.clear()

        viewModel.controls.run {
            loadingController.dismissDialog()
            navController.navigate(
                MainDestination.Koerst.Team,
                NavigateToKoerstOptions,
            )
        }
    }
}
