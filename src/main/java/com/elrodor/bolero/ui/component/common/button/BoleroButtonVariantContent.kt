/*
 * Calls OutlinedButton or TextButton again with the stored arguments, chosen by $variant, so
 * either button can be recomposed from the Composer handed to invoke. Both buttons take the same
 * parameters in the same order, which lets one set of fields serve both.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.component.common.button

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.elrodor.bolero.ui.component.common.Placement

/**
 * Public, unlike the other content classes in this package, so code outside the module can
 * construct it.
 */
class BoleroButtonVariantContent(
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
    private val `$changed1`: Int,
    private val `$variant`: Int
) : Function2<Composer, Int, Unit> {
    /**
     * No $default mask is stored or passed, so every parameter reaches the button explicitly. The
     * changed argument is ignored in favour of the stored flags, and $changed has its lowest bit
     * set to force the call.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Not a parameter named $composer: the Compose compiler takes such a function for a composable one.
        val `$composer` = composer
        // 0 selects OutlinedButton; every other value, including negatives, selects TextButton.
        when (`$variant`) {
            0 -> {
                OutlinedButton(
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
            else -> {
                TextButton(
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
    }
}
