/*
 * Removes a runner row from storage, and does nothing while storage is still unassigned.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.create

import com.elrodor.bolero.data.model.responses.search.SearchResponse

class RemoveRunnerAction(
    private val viewModel: CreateKoerstTeamViewModel,
    private val item: SearchResponse.Row,
) {
    suspend fun run() {
        if (!viewModel.isStorageInitialized) return

        viewModel.storage.remove(item)
    }
}
