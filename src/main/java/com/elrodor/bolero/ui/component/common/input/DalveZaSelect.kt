/*
 * Renders a read-only, tappable field that reuses DalveZaDecoration for the same look as DalveZa
 * but shows the value with BasicText, so nothing can be typed and a tap only calls onClick. Colors
 * follow isError, and the leading icon depends on selectionType and appears only when enabled. One
 * interactionSource is shared by the clickable modifier and the decoration.
 */
package com.elrodor.bolero.ui.component.common.input

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter
import com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun DalveZaSelect(
    modifier: Modifier = Modifier,
    value: String,
    onClick: () -> Unit,
    maxLines: Int = Int.MAX_VALUE,
    enabled: Boolean = true,
    label: String? = null,
    hint: String? = null,
    footer: DalveZaFooter? = null,
    callback: AnnotatedTextClickCallback? = null,
    suffix: String? = null,
    isError: Boolean = false,
    selectionType: InputSelectionType,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    trailingIcon: @Composable RowScope.() -> Unit = {},
) {
    // Same color choice as DalveZa, so the editable and select fields look alike in each state.
    val colors = if (isError) {
        DalveZaFieldColors.errorColors()
    } else {
        DalveZaFieldColors.defaultColors()
    }

    // indication = null turns off the default click ripple. When enabled is false, clicks are
    // ignored and the leading icon is dropped.
    DalveZaDecoration(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = { onClick() },
            )
            .semantics(
                mergeDescendants = false,
            ) {
            },
        value = value,
        maxLines = maxLines,
        enabled = enabled,
        colors = colors,
        label = label,
        placeholder = hint,
        footer = footer,
        suffix = suffix,
        interactionSource = interactionSource,
        callback = callback,
        trailingIcon = trailingIcon,
        leadingIcon = if (enabled) {
            // This is a when expression over the enum, so it must handle every InputSelectionType
            // entry. A new entry will not compile until it is mapped here.
            when (selectionType) {
                InputSelectionType.APP_SELECTION -> R.drawable.bolero_app
                InputSelectionType.DEFAULT -> R.drawable.bolero_select
                InputSelectionType.SETTINGS_ROW_SELECT -> R.drawable.bolero_settings
                // SLIDE_IN and DATE use the same icon as DEFAULT.
                InputSelectionType.SLIDE_IN, InputSelectionType.DATE -> R.drawable.bolero_select
                InputSelectionType.NEW_SCREEN -> R.drawable.ic_chevron_right
            }
        } else {
            // A disabled field shows no leading icon at all, not a dimmed one.
            null
        },
        input = {
            BasicText(
                text = value,
                style = BoleroTheme.typography.inputText.copy(
                    color = if (enabled) colors.inputTextColor else colors.inputDisabledTextColor,
                ),
                maxLines = maxLines,
            )
        },
    )
}
