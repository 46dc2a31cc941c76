/*
 * Leaves the filter screen. Modes 0 and 1 discard the draft newFilter and pop back, leaving the
 * applied filterBuilder unchanged. Any other mode commits a copy of the draft as filterBuilder,
 * reloads corporate actions and then pops back.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.filter

import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.communication.CommunicationViewModel

internal class FilterActionLambda(
    private val mode: Int,
    private val viewModel: CommunicationViewModel,
    private val controls: ScreenControls,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                viewModel.newFilter = null // Reset pending filter on cancel
                controls.navController.popBackStack()
            }

            1 -> {
                viewModel.newFilter = null
                controls.navController.popBackStack()
            }

            else -> {
                // If newFilter is null, the applied filter stays as it is, but the list is still
                // reloaded.
                viewModel.newFilter?.let { viewModel.filterBuilder = it.copy() }
                viewModel.updateCorporateActions()
                controls.navController.popBackStack()
            }
        }
    }
}
