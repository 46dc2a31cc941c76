@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.component.common.button

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * textColor stays a raw Long and reaches ButtonText unchanged.
 */
internal class BoleroButtonTextContent(
    private val text: String,
    private val textColor: Long,
    private val enabled: Boolean,
    private val `$changed`: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Not a parameter named $composer: the Compose compiler takes such a function for a composable one.
        val `$composer` = composer
        // Bit 0 is set in the mask so the text runs its body again.
        ButtonText(
            text = text,
            textColor = textColor,
            enabled = enabled,
            `$composer`,
            updateChangedFlags(`$changed` or 1)
        )
    }
}
