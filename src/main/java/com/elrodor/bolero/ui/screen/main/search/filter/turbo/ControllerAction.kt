/*
 * Wraps a reload of the given turbo controller as a no-argument callback; every callback value, 0
 * or otherwise, ends in the same reload() call.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.turbo

internal class ControllerAction(
    private val controller: SearchFilterTurboController,
    private val callback: Int,
) : () -> Unit {
    override fun invoke() {
        when (callback) {
            0 -> controller.reload()
            else -> controller.reload()
        }
    }
}
