package com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback

/**
 * The text field of the card reader screen, under the options that screen passes: one line,
 * autocorrect on or off, a cap on the number of characters, a check of the full entry and a
 * validation whose error replaces the footer. The field itself is the common DalveZa.
 */
@Composable
internal fun DalveZa(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    maxLines: Int = Int.MAX_VALUE,
    label: String? = null,
    footer: DalveZaFooter? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    annotatedTextClickCallback: AnnotatedTextClickCallback? = null,
    enableAutocorrect: Boolean = true,
    singleLine: Boolean = false,
    keyStrokeValidator: ((String) -> Boolean)? = null,
    maxSingleLineChars: Int? = null,
    errorMessage: ((String) -> DalveZaValidation.Error?)? = null,
) {
    val text = value.text
    val validationError = errorMessage?.invoke(text)
    // The entry check judges a complete entry only: with a cap, once the cap is reached; without
    // one, any non-empty text.
    val complete = if (maxSingleLineChars != null) text.length == maxSingleLineChars else text.isNotEmpty()
    val rejected = complete && keyStrokeValidator?.invoke(text) == false
    com.elrodor.bolero.ui.component.common.input.DalveZa(
        modifier = modifier,
        value = value,
        onValueChange = { newValue ->
            // An edit past the cap is dropped whole, so the field keeps its previous value.
            if (maxSingleLineChars == null || newValue.text.length <= maxSingleLineChars) {
                onValueChange(newValue)
            }
        },
        maxLines = if (singleLine) 1 else maxLines,
        label = label,
        footer = validationError?.content?.let {
            DalveZaFooter(assistiveLabel = DalveZaFooter.AssistiveLabel.AnnotatedStringLabel(it))
        } ?: footer,
        callback = annotatedTextClickCallback,
        isError = validationError != null || rejected,
        keyboardOptions = keyboardOptions.copy(autoCorrectEnabled = enableAutocorrect),
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
    )
}
