/*
 * Builds a decimal text field on top of DalveZa. decimalInput chooses the keyboard from
 * safeKeyboardType, applies the shared decimal regex and wraps the caller's onValueChange in a
 * filter that drops any edit with too many digits after the separator. BoleroDecimalInput forwards
 * a subset of those parameters with its own defaults and relies on decimalInput for the rest.
 */
package com.elrodor.bolero.ui.component.common.input

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter
import com.elrodor.bolero.ui.component.common.input.model.DalveZaRegex
import com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback
import com.elrodor.bolero.ui.ext.safeKeyboardType

/**
 * Rejected edits never reach onValueChange, so the caller's value stays as it was. When singleLine
 * is true, maxLines is forced to 1 whatever was passed. A null maxDigits means the cap of 6.
 */
@Composable
fun decimalInput(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
    enabled: Boolean = true,
    label: String? = null,
    placeholder: String? = null,
    footer: DalveZaFooter? = null,
    callback: AnnotatedTextClickCallback? = null,
    suffix: String? = null,
    singleLine: Boolean = false,
    trailingIcon: @Composable RowScope.() -> Unit = {},
    maxDigits: Int? = null,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    imeAction: ImeAction,
    actions: KeyboardActions = KeyboardActions.Default,
    transformation: VisualTransformation = VisualTransformation.None,
) {
    // At most 6 decimal digits are allowed
    val actualMaxDigits = minOf(maxDigits ?: 6, 6)
    // Only the keyboard type and IME action are set here; every other keyboard option keeps its
    // default.
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.safeKeyboardType,
        imeAction = imeAction,
    )
    // This regex goes to DalveZa together with the digit filter below, so an edit has to get past
    // both.
    val validationRegex = DalveZaRegex.decimalRegex
    // The filter is keyed on both the cap and the callback, so a new callback from the caller
    // takes effect instead of a stale lambda being kept.
    val valueFilter = remember(actualMaxDigits, onValueChange) {
        { newValue: TextFieldValue ->
            val decimals = newValue.text.split('.', ',').getOrNull(1).orEmpty()
            // Only the piece after the first '.' or ',' is counted. With the cap at 6,
            // "12,3456789" has 7 decimals and is dropped. Text without a separator, including
            // empty text, counts 0 and passes. For "1.2.3" only "2" is checked.
            if (decimals.length <= actualMaxDigits) {
                onValueChange(newValue)
            }
        }
    }
    // DalveZa receives valueFilter in place of the caller's onValueChange.
    DalveZa(
        modifier = modifier,
        value = value,
        onValueChange = valueFilter,
        minLines = minLines,
        maxLines = if (singleLine) 1 else maxLines,
        label = label,
        hint = placeholder,
        footer = footer,
        callback = callback,
        suffix = suffix,
        enabled = enabled,
        regex = validationRegex,
        trailingIcon = trailingIcon,
        keyboardOptions = keyboardOptions,
        keyboardActions = actions,
        interactionSource = source,
        visualTransformation = transformation,
    )
}

/**
 * The decimal input as the screens call it: a single-line [decimalInput] with the app's defaults.
 */
@Composable
fun BoleroDecimalInput(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    enabled: Boolean = true,
    label: String? = null,
    placeholder: String? = null,
    suffix: String? = null,
    maxLines: Int = 1,
    maxDigits: Int? = null,
    imeAction: ImeAction,
    actions: KeyboardActions = KeyboardActions.Default,
) = decimalInput(
    modifier = modifier,
    value = value,
    onValueChange = onValueChange,
    maxLines = maxLines,
    enabled = enabled,
    label = label,
    placeholder = placeholder,
    suffix = suffix,
    maxDigits = maxDigits,
    imeAction = imeAction,
    actions = actions,
)
