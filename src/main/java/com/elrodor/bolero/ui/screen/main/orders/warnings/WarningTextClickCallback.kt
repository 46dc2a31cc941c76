/*
 * Handles link taps in annotated warning text by asking the dialog controller to show an
 * external-link warning for that URL.
 */
package com.elrodor.bolero.ui.screen.main.orders.warnings

import com.elrodor.bolero.ui.component.common.text.DefaultAnnotatedTextClickCallback
import com.elrodor.bolero.ui.screen.ScreenControls

class WarningTextClickCallback(
    private val controls: ScreenControls,
) : DefaultAnnotatedTextClickCallback() {
    override fun onTextClick(url: String) {
        controls.dialogController.showExternalLinkWarning(url)
    }
}
