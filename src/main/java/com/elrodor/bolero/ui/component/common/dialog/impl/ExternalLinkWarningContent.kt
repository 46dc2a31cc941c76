package com.elrodor.bolero.ui.component.common.dialog.impl

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import com.elrodor.bolero.ui.screen.shared.selection.dialog.externalLinkConfirmationDialog

class ExternalLinkWarningContent(
    val dialog: BoleroContentTypeComposeDialog
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val contentType = dialog.contentType.value
        (contentType as? BoleroContentTypeComposeDialog.ContentType.ExternalLinkWarning)?.let {
            // Confirming or closing the warning dismisses the whole dialog.
            externalLinkConfirmationDialog(it.url) {
                dialog.dismiss()
            }
        }
    }
}
