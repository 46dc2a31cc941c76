package com.elrodor.bolero.ui.component.common.input

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation

/**
 * The footer a validation result shows: an error's text takes the place of the assistive label,
 * the counter stays. Without an error the given footer is shown unchanged.
 */
internal fun validatedFooter(footer: DalveZaFooter?, validation: DalveZaValidation?): DalveZaFooter? {
    val content = (validation as? DalveZaValidation.Error)?.content ?: return footer
    return DalveZaFooter(
        assistiveLabel = DalveZaFooter.AssistiveLabel.AnnotatedStringLabel(content),
        counterLabel = footer?.counterLabel,
    )
}

/**
 * A text field whose text is checked by [asyncValidator] each time it changes; an error shows in
 * the footer and colours the field.
 */
@Composable
fun DalveZa(
    modifier: Modifier = Modifier,
    label: String? = null,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    maxLines: Int = Int.MAX_VALUE,
    footer: DalveZaFooter? = null,
    asyncValidator: (String) -> DalveZaValidation?,
) {
    val validation = remember(value.text, asyncValidator) { asyncValidator(value.text) }
    DalveZa(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        maxLines = maxLines,
        label = label,
        footer = validatedFooter(footer, validation),
        isError = validation is DalveZaValidation.Error,
    )
}

/**
 * A decimal field as the forms name it: [placeHolder] as hint, [currencySymbol] as suffix and at
 * most [decimals] decimal digits; [asyncValidator] checks each new text and its error shows in the
 * footer.
 */
@Composable
fun decimalInput(
    modifier: Modifier = Modifier,
    label: String? = null,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    maxLines: Int = Int.MAX_VALUE,
    placeHolder: String? = null,
    currencySymbol: String? = null,
    decimals: Int? = null,
    footer: DalveZaFooter? = null,
    imeAction: ImeAction,
    asyncValidator: (String) -> DalveZaValidation?,
) {
    val validation = remember(value.text, asyncValidator) { asyncValidator(value.text) }
    decimalInput(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        maxLines = maxLines,
        label = label,
        placeholder = placeHolder,
        footer = validatedFooter(footer, validation),
        suffix = currencySymbol,
        maxDigits = decimals,
        imeAction = imeAction,
    )
}
