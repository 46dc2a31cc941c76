/*
 * Calls BoleroButton again with the arguments it stored, so the button can be recomposed from the
 * Composer passed to invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.component.common.button

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.elrodor.bolero.ui.component.common.Placement

internal class BoleroButtonContent(
    private val modifier: Modifier,
    private val type: BoleroButtonType,
    private val text: String,
    private val leadingIcon: Int?,
    private val trailingIcon: Int?,
    private val placement: Placement,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val fullWidth: Boolean,
    private val loading: Boolean,
    private val color: Color?,
    private val onClick: () -> Unit,
    private val `$changed`: Int,
    private val `$changed1`: Int,
    private val `$default`: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The changed argument is ignored. The stored $changed gets its lowest bit set to force the
     * call, and $changed1 only goes through updateChangedFlags. $default is passed unchanged, so
     * parameters left at their defaults in the first call keep their defaults.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Not a parameter named $composer: the Compose compiler takes such a function for a composable one.
        val `$composer` = composer
        BoleroButton(
            modifier = modifier,
            type = type,
            text = text,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            placement = placement,
            enabled = enabled,
            selected = selected,
            fullWidth = fullWidth,
            loading = loading,
            color = color,
            onClick = onClick,
            `$composer`,
            updateChangedFlags(`$changed` or 1),
            updateChangedFlags(`$changed1`),
            `$default`
        )
    }
}
