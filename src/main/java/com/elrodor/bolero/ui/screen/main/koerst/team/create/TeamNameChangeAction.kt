/*
 * Applies a typed team name to the field and stores its text. While storage is unassigned, the
 * edit is dropped and the field stays unchanged.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.create

import androidx.compose.ui.text.input.TextFieldValue

class TeamNameChangeAction(
    private val viewModel: CreateKoerstTeamViewModel,
    private val text: TextFieldValue,
) {
    suspend fun run() {
        if (!viewModel.isStorageInitialized) return

        viewModel.teamName.value = text
        viewModel.storage.updateTeamName(viewModel.teamName.value.text)
    }
}
