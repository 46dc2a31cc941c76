/*
 * Returns a callback that pops the navigation back stack of the given controls.
 */
package com.elrodor.bolero.ui.screen.main.sign

import com.elrodor.bolero.ui.screen.ScreenControls

fun ScreenBackAction(controls: ScreenControls): () -> Unit {
    return {
        controls.navController.popBackStack()
    }
}
