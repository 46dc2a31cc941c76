package com.elrodor.bolero.ui.component.common.input

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation

/**
 * A text field with [hintText] as its hint whose text is checked by the composable [validation]
 * (text, composer, changed) on every composition; an error shows in the footer and colours the field.
 */
@Composable
fun DalveZa(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    maxLines: Int = Int.MAX_VALUE,
    hintText: String? = null,
    validation: (String, Composer, Int) -> DalveZaValidation?,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    val result = validation(value.text, currentComposer, 0)
    DalveZa(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        maxLines = maxLines,
        hint = hintText,
        footer = validatedFooter(null, result),
        isError = result is DalveZaValidation.Error,
        keyboardOptions = keyboardOptions,
    )
}
