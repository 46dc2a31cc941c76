/*
 * Calls onNavigate with the captured destination when invoked; every variant value, 0 or
 * otherwise, leads to that same single call.
 */
package app.ui.navigation

import com.elrodor.bolero.ui.screen.main.MainDestination

// Navigates to the captured destination when clicked.
class DestinationClickAction(
    val onNavigate: (MainDestination) -> Unit,
    val destination: MainDestination,
    val variant: Int
) : () -> Unit {

    override fun invoke() {
        when (variant) {
            0 -> onNavigate(destination)
            else -> onNavigate(destination)
        }
    }
}
