/*
 * Handles taps on annotated link text by navigating the shared nav controller to the route string
 * it receives.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.digipass

import com.elrodor.bolero.ui.component.common.text.DefaultAnnotatedTextClickCallback
import com.elrodor.bolero.ui.screen.ScreenControls

class NavigatingTextClickCallback(private val controls: ScreenControls) : DefaultAnnotatedTextClickCallback() {
    override fun onLinkClick(route: String) {
        controls.navController.navigate(route)
    }
}
