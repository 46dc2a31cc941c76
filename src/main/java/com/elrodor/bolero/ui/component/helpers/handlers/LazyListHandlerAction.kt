package com.elrodor.bolero.ui.component.helpers.handlers

import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthDestination

/**
 * Click action of the item at index of a list; kind 1 opens that step of the US contracts
 * onboarding.
 */
class LazyListHandlerAction(
    private val controls: ScreenControls,
    private val index: Int,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> controls.navController.navigate(AuthDestination.Onboarding.USContracts.Steps(index))
        }
    }
}
