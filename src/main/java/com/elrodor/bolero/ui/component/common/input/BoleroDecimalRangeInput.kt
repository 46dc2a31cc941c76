package com.elrodor.bolero.ui.component.common.input

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter
import com.elrodor.bolero.ui.component.common.input.model.DalveZaRegex
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import com.elrodor.bolero.ui.ext.safeKeyboardType

/**
 * A single-line decimal input that checks itself: [onValidate] runs on each composition, and while
 * [error] is true an error it returns marks the field and shows its text as the footer. Like
 * [decimalInput], an edit with more than 6 decimals is dropped.
 */
@Composable
fun decimalInput(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onTextChange: (TextFieldValue) -> Unit,
    label: String? = null,
    suffix: String? = null,
    onValidate: () -> DalveZaValidation.Error?,
    imeAction: ImeAction,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    error: Boolean = true,
) {
    val validation = if (error) onValidate() else null
    val valueFilter = remember(onTextChange) {
        { newValue: TextFieldValue ->
            if (newValue.text.split('.', ',').getOrNull(1).orEmpty().length <= 6) {
                onTextChange(newValue)
            }
        }
    }
    DalveZa(
        modifier = modifier,
        value = value,
        onValueChange = valueFilter,
        maxLines = 1,
        label = label,
        footer = validation?.content?.let { DalveZaFooter(DalveZaFooter.AssistiveLabel.AnnotatedStringLabel(it)) },
        suffix = suffix,
        isError = validation != null,
        regex = DalveZaRegex.decimalRegex,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.safeKeyboardType, imeAction = imeAction),
        keyboardActions = keyboardActions,
    )
}

/**
 * A single-line decimal input whose [isError] check gets the typed text; the error it returns
 * marks the field and shows as the footer.
 */
@Composable
fun decimalInput(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChanged: (TextFieldValue) -> Unit,
    enabled: Boolean = true,
    label: String? = null,
    isError: (String) -> DalveZaValidation.Error?,
    imeAction: ImeAction,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    val validation = isError(value.text)
    val valueFilter = remember(onValueChanged) {
        { newValue: TextFieldValue ->
            if (newValue.text.split('.', ',').getOrNull(1).orEmpty().length <= 6) {
                onValueChanged(newValue)
            }
        }
    }
    DalveZa(
        modifier = modifier,
        value = value,
        onValueChange = valueFilter,
        maxLines = 1,
        enabled = enabled,
        label = label,
        footer = validation?.content?.let { DalveZaFooter(DalveZaFooter.AssistiveLabel.AnnotatedStringLabel(it)) },
        isError = validation != null,
        regex = DalveZaRegex.decimalRegex,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.safeKeyboardType, imeAction = imeAction),
        keyboardActions = keyboardActions,
    )
}
