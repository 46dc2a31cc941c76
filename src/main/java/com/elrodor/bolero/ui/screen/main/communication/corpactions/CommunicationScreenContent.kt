/*
 * Picks the screen body from selectedScreenIndex and returns it as a composable lambda, so each
 * screen gets the same controls and view model.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions

import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.communication.CommunicationViewModel
import com.elrodor.bolero.ui.screen.main.communication.corpactions.filter.CorporateActionFilterScreen
import com.elrodor.bolero.ui.screen.main.communication.inbox.InboxScreen

fun CommunicationScreenContent(
    selectedScreenIndex: Int,
    controls: ScreenControls,
    viewModel: CommunicationViewModel
): @Composable () -> Unit {
    return {
        when (selectedScreenIndex) {
            0 -> {
                CorporateActionScreen(controls, viewModel)
            }

            1 -> {
                CorporateActionFilterScreen(controls, viewModel)
            }

            else -> {
                // Any index other than 0 or 1, including negatives, falls through to the inbox.
                InboxScreen(controls, viewModel)
            }
        }
    }
}
