/*
 * Renders the popup body only when the dialog's content type is ExternalLinkWarning. It passes the
 * type's url to the confirmation dialog, whose callback dismisses this dialog, and a null or other
 * type renders nothing.
 */
package com.elrodor.bolero.ui.component.common.dialog.impl

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import com.elrodor.bolero.ui.screen.shared.selection.dialog.externalLinkConfirmationDialog

class ExternalLinkWarningContent(
    val dialog: BoleroContentTypeComposeDialog
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val contentType = dialog.contentType
        (contentType as? BoleroContentTypeComposeDialog.ContentType.ExternalLinkWarning)?.let {
            externalLinkConfirmationDialog(it.url) {
                dialog.dismiss()
            }
        }
    }
}
