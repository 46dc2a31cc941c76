/*
 * Routes link taps inside annotated text to the app's navigation, treating each link target as a
 * navigation route.
 */
package com.elrodor.bolero.ui.screen.shared.cookie

import androidx.navigation.NavHostController
import com.elrodor.bolero.ui.component.common.text.DefaultAnnotatedTextClickCallback
import com.elrodor.bolero.ui.screen.ScreenControls

class CookieStatementLinkCallback(
    private val controls: ScreenControls,
) : DefaultAnnotatedTextClickCallback() {
    /**
     * The cast throws `ClassCastException` if `controls.navController` is not a
     * `NavHostController`.
     */
    override fun onLinkClick(route: String) {
        (controls.navController as NavHostController).navigate(route = route)
    }
}
