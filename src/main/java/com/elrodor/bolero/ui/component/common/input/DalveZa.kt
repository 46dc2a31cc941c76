/*
 * Builds an editable text input on BasicTextField and delegates all surrounding visuals (label,
 * hint, footer, suffix, icons) to DalveZaDecoration through the decorationBox. The field is
 * controlled: it shows only the value the caller passes in, and edits reach the caller through
 * onValueChange after an optional regex check. The same interactionSource goes to both the text
 * field and the decoration, so both see the same focus and press state. Colors come from isError,
 * and the accessibility description is rebuilt from the current inputs on each composition.
 */
package com.elrodor.bolero.ui.component.common.input

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter
import com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Because value comes from the caller, an edit that is filtered out or ignored by the caller
 * leaves the displayed text unchanged.
 */
@Composable
fun DalveZa(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
    enabled: Boolean = true,
    label: String? = null,
    hint: String? = null,
    footer: DalveZaFooter? = null,
    callback: AnnotatedTextClickCallback? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    suffix: String? = null,
    isError: Boolean = false,
    regex: Regex? = null,
    trailingIcon: @Composable RowScope.() -> Unit = {},
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    // Only used to build the contentDescription below.
    val resources = rememberBoleroResources()
    // Error colors replace the default set entirely rather than overriding single entries.
    val colors = if (isError) {
        DalveZaFieldColors.errorColors()
    } else {
        DalveZaFieldColors.defaultColors()
    }

    // singleLine is derived from maxLines, so passing maxLines = 1 turns the field into a
    // single-line input.
    BasicTextField(
        value = value,
        // Only forwards changes that satisfy the optional regex
        onValueChange = { newValue ->
            if (regex == null || regex.matches(newValue.text)) {
                // regex.matches needs the whole text to match. For example, "\\d*" accepts "12"
                // and rejects "12a". Empty text is checked too, so a pattern that does not match
                // "" stops the user from clearing the field.
                onValueChange(newValue)
            }
        },
        modifier = modifier.semantics(mergeDescendants = false) {
            // Uses the value passed into this composition, not newValue, so the description
            // follows whatever the caller has accepted.
            contentDescription = resources.inputContentDescription(
                label = label,
                hint = hint,
                text = value,
                suffix = suffix,
                footer = footer,
                callback = callback,
            )
        },
        enabled = enabled,
        textStyle = BoleroTheme.typography.inputText.copy(
            color = if (enabled) colors.inputTextColor else colors.inputDisabledTextColor,
        ),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = maxLines == 1,
        maxLines = maxLines,
        minLines = minLines,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(colors.cursorBrush),
        decorationBox = { innerTextField ->
            DalveZaDecoration(
                value = value.text,
                maxLines = maxLines,
                enabled = enabled,
                colors = colors,
                label = label,
                placeholder = hint,
                footer = footer,
                leadingContent = leadingIcon,
                suffix = suffix,
                trailingIcon = trailingIcon,
                interactionSource = interactionSource,
                callback = callback,
                input = innerTextField,
            )
        },
    )
}
