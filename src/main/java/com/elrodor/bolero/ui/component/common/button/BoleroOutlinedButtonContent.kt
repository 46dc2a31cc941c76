/*
 * Calls ContainedButton again with the arguments it stored, so that button can be recomposed from
 * the Composer passed to invoke. ContainedButton takes the same parameters as the OutlinedButton
 * and TextButton calls in BoleroButtonVariantContent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.component.common.button

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.elrodor.bolero.ui.component.common.Placement

internal class BoleroOutlinedButtonContent(
    private val modifier: Modifier,
    private val text: String,
    private val leadingIcon: Int?,
    private val trailingIcon: Int?,
    private val color: Color?,
    private val placement: Placement,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val fullWidth: Boolean,
    private val loading: Boolean,
    private val onClick: () -> Unit,
    private val `$changed`: Int,
    private val `$changed1`: Int
) : Function2<Composer, Int, Unit> {
    /**
     * No $default mask exists here, so every argument is passed explicitly. The stored $changed
     * gets its lowest bit set, and $changed1 only goes through updateChangedFlags, while the
     * changed argument of invoke is not used.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Not a parameter named $composer: the Compose compiler takes such a function for a composable one.
        val `$composer` = composer
        ContainedButton(
            modifier = modifier,
            text = text,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            color = color,
            placement = placement,
            enabled = enabled,
            selected = selected,
            fullWidth = fullWidth,
            loading = loading,
            onClick = onClick,
            `$composer`,
            updateChangedFlags(`$changed` or 1),
            updateChangedFlags(`$changed1`)
        )
    }
}
