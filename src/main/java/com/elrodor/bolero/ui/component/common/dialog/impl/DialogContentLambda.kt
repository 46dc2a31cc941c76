package com.elrodor.bolero.ui.component.common.dialog.impl

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer

/**
 * The body of a dialog placed in a column of its container (the slide-in panel): kind 1 draws the
 * content of the sheet [dialog] with the sheet itself, as the sheet's own window does.
 */
class DialogContentLambda(
    private val kind: Int,
    private val dialog: Any?,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val sheet = dialog as BoleroComposeSheet
        // The content is compiled to a function of the scope, the sheet, the composer and the
        // changed flags of both arguments; the sheet's bits are left uncertain.
        @Suppress("UNCHECKED_CAST")
        (sheet.content as (ColumnScope, BoleroComposeSheet, Composer, Int) -> Unit).invoke(scope, sheet, composer, changed and 0xE)
    }
}
