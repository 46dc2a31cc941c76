/*
 * Navigation action held as a function object that reads the notation from State when it is
 * invoked, not when it is built, so it follows later changes to that state.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options.detail

import androidx.compose.runtime.State
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination

internal class HotspotDetailNavigation(
    private val controls: ScreenControls,
    private val iwNotationState: State<String>,
    private val target: Int
) : () -> Unit {
    // 0 opens the alert creation screen, any other value the order form
    override fun invoke() {
        when (target) {
            0 -> controls.navController.navigate(MainDestination.CreateAlert(iwNotationState.value, null))
            else -> controls.navController.navigate(
                MainDestination.OrderForm(iwNotationState.value, null, null, null)
            )
        }
    }
}
