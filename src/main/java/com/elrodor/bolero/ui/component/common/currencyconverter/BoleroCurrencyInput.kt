/*
 * Renders a single-line, end-aligned currency amount field and limits how many digits may follow
 * the decimal separator. Edits pass through a filter before reaching the caller's onValueChange,
 * so the caller keeps control of the text state. The inner text field is drawn inside
 * CurrencyInputField, which gets the label, amount, currency, validator and the currency-click
 * callback. Both share one interaction source and one colour set.
 */
package com.elrodor.bolero.ui.component.common.currencyconverter

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign

import app.ui.currency.NoErrorValidator
import com.elrodor.bolero.ui.component.common.input.DalveZaFieldColors
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import com.elrodor.bolero.ui.ext.safeKeyboardType
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun BoleroCurrencyInput(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onClick: () -> Unit,
    amount: Double,
    currency: String,
    label: String,
    mode: Int = 2,
    validator: @Composable (TextFieldValue) -> DalveZaValidation? = NoErrorValidator,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.safeKeyboardType),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    val defaultColors = DalveZaFieldColors.defaultColors()
    // Text is drawn in the filled colour once anything is typed and in the default colour while
    // the field is empty.
    val currencyInputFieldColors = defaultColors.copy(
        inputTextColor = if (value.text.isNotEmpty()) {
            BoleroTheme.colors.filledTextColor
        } else {
            BoleroTheme.colors.defaultTextColor
        },
        inputDisabledTextColor = BoleroTheme.colors.defaultTextColor,
        trailingLabelTextColor = BoleroTheme.colors.labelColor
    )

    // The filter is remembered per mode and onValueChange, so a new caller lambda or mode rebuilds
    // it.
    val onFilteredValueChange = remember(mode, onValueChange) {
        { newValue: TextFieldValue ->
            // Only accept input with at most [mode] digits after the decimal separator
            val separatorIndex = newValue.text.indexOfFirst { it == '.' || it == ',' }
            // Only the first dot or comma counts. With mode 2, "12.34" gives 5 - 2 - 1 = 2 and
            // passes, while "12.345" gives 3 and is dropped. Dropped edits never reach the caller,
            // so the shown value stays unchanged.
            if (separatorIndex < 0 || newValue.text.length - separatorIndex - 1 <= mode) {
                onValueChange(newValue)
            }
        }
    }

    // The caller's modifier is applied to the decoration box rather than to BasicTextField itself.
    BasicTextField(
        value = value,
        onValueChange = onFilteredValueChange,
        modifier = Modifier,
        textStyle = BoleroTheme.typography.body.copy(
            color = currencyInputFieldColors.inputTextColor,
            textAlign = TextAlign.End
        ),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        maxLines = 1,
        minLines = 1,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(defaultColors.cursorBrush),
        decorationBox = { innerTextField ->
            CurrencyInputField(
                modifier = modifier,
                value = value,
                colors = currencyInputFieldColors,
                label = label,
                amount = amount,
                currency = currency,
                validator = validator,
                interactionSource = interactionSource,
                onCurrencyClick = onClick,
                content = innerTextField
            )
        }
    )
}
