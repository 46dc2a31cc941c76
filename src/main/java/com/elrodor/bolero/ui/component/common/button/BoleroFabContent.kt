/*
 * Calls BoleroFloatingActionButton again with the stored modifier, fab type, enabled flag,
 * optional content and click handler, so the button can be recomposed from the Composer passed to
 * invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.component.common.button

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class BoleroFabContent(
    private val modifier: Modifier,
    private val type: BoleroFabType,
    private val enabled: Boolean,
    private val content: Function2<Composer, Int, Unit>?,
    private val onClick: () -> Unit,
    private val `$changed`: Int,
    private val `$default`: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The stored $changed is forced with its lowest bit, $default is passed unchanged, and a null
     * content is handed on as null.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Not a parameter named $composer: the Compose compiler takes such a function for a composable one.
        val `$composer` = composer
        BoleroFloatingActionButton(
            modifier = modifier,
            fab = type,
            enabled = enabled,
            content = content,
            onClick = onClick,
            `$composer`,
            updateChangedFlags(`$changed` or 1),
            `$default`
        )
    }
}
