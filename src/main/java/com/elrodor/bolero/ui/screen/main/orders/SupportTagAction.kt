/*
 * Callable that opens in-app support for a fixed `SupportTag`, using the screen's support
 * navigation controller.
 */
package com.elrodor.bolero.ui.screen.main.orders

import com.elrodor.bolero.data.model.local.support.SupportTag
import com.elrodor.bolero.ui.screen.ScreenControls

class SupportTagAction(private val controls: ScreenControls, private val tag: SupportTag) :
    () -> Unit {
    override fun invoke() {
        controls.inAppSupportNavigationController.navigateToSupport(tag)
    }
}
