package com.elrodor.bolero.ui.component.common.input

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import com.elrodor.bolero.ui.ext.safeNumberKeyboardType

/**
 * Number-only variant of DalveZa. The character filter and keyboard type are fixed here, so
 * callers pick only the IME action, not the whole KeyboardOptions. The default interactionSource
 * is remembered per call site and survives recomposition; pass one in to observe focus or press
 * state from outside.
 */
@Composable
public fun BoleroNumberInput(
    modifier: Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    minLines: Int = 1,
    maxLines: Int,
    singleLine: Boolean = true,
    label: String,
    placeholder: String? = null,
    footer: DalveZaFooter? = null,
    callback: AnnotatedTextClickCallback? = null,
    suffix: String? = null,
    isError: Boolean = false,
    trailingIcon: @Composable RowScope.() -> Unit = {},
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    imeAction: ImeAction = ImeAction.Default,
    actions: KeyboardActions = KeyboardActions.Default,
    transformation: VisualTransformation = VisualTransformation.None,
) {
    // validationCharacters is always DalveZaRegex.digitsRegex with no parameter to override
    // it, so input needing other characters must call DalveZa directly.
    DalveZa(
        modifier = modifier,
        value = value,
        onValueChange = { onValueChange(it) },
        minLines = minLines,
        maxLines = if (singleLine) 1 else maxLines,
        label = label,
        hint = placeholder,
        footer = footer,
        callback = callback,
        suffix = suffix,
        isError = isError,
        regex = DalveZaRegex.digitsRegex,
        trailingIcon = trailingIcon,
        interactionSource = interactionSource,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.safeNumberKeyboardType,
            imeAction = imeAction
        ),
        keyboardActions = actions,
        visualTransformation = transformation
    )
}
