/*
 * Carries the screen controls and the post-decision destination flag read by `AcceptAllCallback`.
 */
package com.elrodor.bolero.ui.screen.shared.cookie

import com.elrodor.bolero.ui.screen.ScreenControls

class CookieStatementNavigator(
    val controls: ScreenControls,
    val navigateToAuthentication: Boolean,
) : CookieStatementViewModel.Navigator
