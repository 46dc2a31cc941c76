package com.elrodor.bolero.ui.screen.main.koerst.team.create

import androidx.compose.ui.text.input.TextFieldValue

import com.elrodor.bolero.data.model.responses.search.SearchResponse

/**
 * Wraps view model callbacks as plain function values for the text field and search list.
 */
internal fun teamNameChangeAction(viewModel: CreateKoerstTeamViewModel): (TextFieldValue) -> Unit = { text ->
    viewModel.onTeamNameChange(text)
}

internal fun addRunnerAction(viewModel: CreateKoerstTeamViewModel): (SearchResponse.Row) -> Unit = { item ->
    viewModel.onAddRunnerClicked(item)
}
