/*
 * Launches the view model's nudge handling in viewModelScope when this composition first enters.
 */
package com.elrodor.bolero.ui.screen.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Restarts the nudge state handling, cancelling a previous run
@Composable
internal fun nudgeStateEffect(activity: MainActivity) {
    LaunchedEffect(Unit) {
        val viewModel = activity.viewModel
        // The job lives on the view model, which outlives a recreated activity, so without this
        // cancel a new composition would leave two runs going.
        viewModel.job?.cancel()
        viewModel.job = viewModel.viewModelScope.launch { viewModel.handleNudgeState() }
    }
}
