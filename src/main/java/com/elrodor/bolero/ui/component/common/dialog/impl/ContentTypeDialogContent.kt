/*
 * Draws the content-type dialog as a full-screen backdrop with a centred popup. Tapping the
 * backdrop dismisses the dialog, and the popup is filled with the external-link warning content.
 */
package com.elrodor.bolero.ui.component.common.dialog.impl

import androidx.compose.runtime.Composable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import com.elrodor.bolero.ui.component.layout.popup.BoleroPopUp
import com.elrodor.bolero.ui.component.modifier.interactionsource.NoRippleInteractionSource

class ContentTypeDialogContent(
    val dialog: BoleroContentTypeComposeDialog
) {
    @Composable
    operator fun invoke() {
        // When this is false, the backdrop's click handler is disabled, so tapping outside the
        // popup does nothing.
        val isCancelable = dialog.isCancelable
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { NoRippleInteractionSource() },
                    indication = null,
                    enabled = isCancelable
                ) {
                    dialog.dismiss()
                }
                .semantics(mergeDescendants = true) { },
            contentAlignment = Alignment.Center
        ) {
            BoleroPopUp { ExternalLinkWarningContent(dialog)(this) }
        }
    }
}
