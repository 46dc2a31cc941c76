/*
 * Turns the controller's reload into a no-argument function; variant 0 and every other value both
 * call reload.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.etf

internal class ControllerResetCallback(val controller: SearchFilterEtfController, val variant: Int) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> controller.reload()
            else -> controller.reload()
        }
    }
}
