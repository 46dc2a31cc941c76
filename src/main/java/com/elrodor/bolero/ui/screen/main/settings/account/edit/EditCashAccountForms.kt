package com.elrodor.bolero.ui.screen.main.settings.account.edit

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import com.elrodor.bolero.data.util.iban.IbanType
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import com.elrodor.bolero.ui.component.common.input.DalveZa as BoleroDalveZa

/*
 * The view model's state and the input under the names the cash account form uses.
 */

/** The loaded cash account settings (or the loading or error state). */
internal val EditCashAccountViewModel.uiState get() = dataState.value

/** The accounts are Belgian: IBANs are checked as Belgian ones. */
internal val EditCashAccountViewModel.ibanType get() = IbanType.Belgium

/** An account field differs from the stored account. */
internal val EditCashAccountViewModel.hasChanges: Boolean get() = EditCashAccountCallback(2, this)() as Boolean

/** There are changes and both accounts pass their checks. */
internal val EditCashAccountViewModel.isButtonEnabled: Boolean get() = EditCashAccountCallback(1, this)() as Boolean

/**
 * An account field: [labelText] above [inputValue]; [inputValidator] checks the text on each
 * composition and its error shows in the footer.
 */
@Composable
internal fun DalveZa(
    modifier: Modifier = Modifier,
    inputValue: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    labelText: String?,
    regex: Regex? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    inputValidator: @Composable (String) -> DalveZaValidation.Error?,
) {
    val error = inputValidator(inputValue.text)
    BoleroDalveZa(
        modifier = modifier,
        value = inputValue,
        onValueChange = onValueChange,
        maxLines = 1,
        label = labelText,
        footer = error?.content?.let { DalveZaFooter(assistiveLabel = DalveZaFooter.AssistiveLabel.AnnotatedStringLabel(it)) },
        isError = error != null,
        regex = regex,
        keyboardOptions = keyboardOptions,
        visualTransformation = visualTransformation,
    )
}

/** The same field for a value held in a state. */
@Composable
internal fun DalveZa(
    modifier: Modifier = Modifier,
    inputValue: State<TextFieldValue>,
    onValueChange: (TextFieldValue) -> Unit,
    labelText: String?,
    regex: Regex? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    inputValidator: @Composable (String) -> DalveZaValidation.Error?,
) = DalveZa(modifier, inputValue.value, onValueChange, labelText, regex, keyboardOptions, visualTransformation, inputValidator)
