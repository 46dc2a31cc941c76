package com.elrodor.bolero.ui.component.common.input

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.ui.component.common.input.model.DalveZaRegex
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.safeKeyboardType
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * The decimal input as the corporate action option fields call it: [decimals] caps the digits after
 * the separator, a non-empty [prefix] shows before the value, and [inputValidator] (when given) must
 * accept the new text or the edit is dropped and the field keeps its value.
 */
@Composable
fun BoleroDecimalInput(
    inputModifier: Modifier?,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    decimals: Int,
    enabled: Boolean = true,
    label: String? = null,
    prefix: String? = null,
    inputValidator: ((String) -> Boolean)? = null,
    imeAction: ImeAction,
) {
    val maxDigits = minOf(decimals, 6)
    val valueFilter = remember(maxDigits, inputValidator, onValueChange) {
        { newValue: TextFieldValue ->
            val fraction = newValue.text.split('.', ',').getOrNull(1).orEmpty()
            if (fraction.length <= maxDigits && inputValidator?.invoke(newValue.text) != false) {
                onValueChange(newValue)
            }
        }
    }
    DalveZa(
        modifier = inputModifier ?: Modifier,
        value = value,
        onValueChange = valueFilter,
        maxLines = 1,
        enabled = enabled,
        label = label,
        leadingIcon = prefix?.takeIf { it.isNotEmpty() }?.let { text ->
            { Text(text = text, style = BoleroTheme.typography.body) }
        },
        regex = DalveZaRegex.decimalRegex,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.safeKeyboardType, imeAction = imeAction),
    )
}

/**
 * The select field as the option price field calls it: [onPressed] opens the picker and the field
 * is enabled while its option is [selected].
 */
@Composable
fun DalveZaSelect(
    inputModifier: Modifier?,
    value: String,
    onPressed: () -> Unit,
    maxLines: Int = Int.MAX_VALUE,
    selected: Boolean,
    label: String? = null,
    selectionType: InputSelectionType,
) {
    DalveZaSelect(
        modifier = inputModifier ?: Modifier,
        value = value,
        onClick = onPressed,
        maxLines = maxLines,
        enabled = selected,
        label = label,
        selectionType = selectionType,
    )
}
