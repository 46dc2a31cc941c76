/*
 * Binds storage to the current device user, restores the saved team name and then feeds stored
 * rows to TeamListCollector.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.create

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.first

class TeamNameLoader(private val viewModel: CreateKoerstTeamViewModel) {
    suspend fun load() {
        // With no current device user, storage stays unassigned and the guarded actions do
        // nothing.
        val user = viewModel.accountProvider.getCurrentDeviceUser() ?: return
        viewModel.koerstStorage.deviceUserId = user.userId
        viewModel.storage = viewModel.koerstStorage
        // A null saved name gives an empty field. The cursor is placed at the end, so "Blue Team"
        // gets a collapsed selection at 9.
        viewModel.teamName.value = TextFieldValue(
            viewModel.koerstStorage.observeTeamName().first() ?: ""
        ).let {
            it.copy(
                selection = TextRange(it.text.length)
            )
        }

        viewModel.storage.observeRows().collect(TeamListCollector(viewModel))
    }
}
