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

/**
 * One input callback of the team screen: kind 0 takes the edited team name, any other kind the
 * search row picked as a runner.
 */
class CreateKoerstTeamInputHandler(
    private val viewModel: CreateKoerstTeamViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> viewModel.onTeamNameChange(value as TextFieldValue)
            else -> viewModel.onAddRunnerClicked(value as SearchResponse.Row)
        }
    }
}
