/*
 * Wraps the view model's team-name check as a composable validator that returns an error, or null
 * when the name is valid.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.create

import androidx.compose.runtime.Composable

import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation

internal fun teamNameValidation(
    viewModel: CreateKoerstTeamViewModel,
): @Composable (String) -> DalveZaValidation.Error? = { input ->
    viewModel.validateTeamName(input)
}
