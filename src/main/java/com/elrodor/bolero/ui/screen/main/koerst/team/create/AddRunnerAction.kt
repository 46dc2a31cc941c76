/*
 * Adds a picked runner row to the stored team unless an equal row is already stored, in which case
 * a duplicate-record error message is shown instead.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.create

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.search.SearchResponse
import com.elrodor.bolero.data.state.BoleroMessage
import kotlinx.coroutines.flow.first

class AddRunnerAction(
    private val viewModel: CreateKoerstTeamViewModel,
    private val item: SearchResponse.Row,
) {
    suspend fun run() {
        // Only the current list is read, via first(); a null list counts as empty, so the first
        // runner is always added.
        val isAlreadyRegistered = (viewModel.storage.observeRows().first()
            ?: emptyList()).contains(item)

        if (!isAlreadyRegistered) {
            viewModel.storage.add(item)
        } else {
            viewModel.controls.run {
                messageController.show(
                    message = BoleroMessage.Error(
                        description = viewModel.resources.getString(R.string.errors_dupicate_record)
                    )
                )
            }
        }
    }
}
