package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import com.elrodor.bolero.util.ext.normalizeWords
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import com.elrodor.bolero.ui.component.common.input.DalveZa as BoleroDalveZa
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter

/*
 * The forms of the inputs, the button and the helpers that the edit-contact screens call under
 * their own parameter names.
 */

/**
 * The text field of the edit-contact forms: [title] (or [label]) above it, [placeholder] as its
 * hint. The validator ([validators] or [validationRules]) checks the current text on each
 * composition; its error shows in the footer and colours the field.
 */
@Composable
internal fun DalveZa(
    modifier: Modifier = Modifier,
    title: String? = null,
    label: String? = null,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    placeholder: String? = null,
    maxLines: Int = Int.MAX_VALUE,
    enabled: Boolean = true,
    regexTester: Regex? = null,
    validators: (@Composable (String) -> DalveZaValidation.Error?)? = null,
    validationRules: (@Composable (String) -> DalveZaValidation.Error?)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    val error = (validators ?: validationRules)?.invoke(value.text)
    BoleroDalveZa(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        maxLines = maxLines,
        enabled = enabled,
        label = title ?: label,
        hint = placeholder,
        footer = error?.content?.let { DalveZaFooter(assistiveLabel = DalveZaFooter.AssistiveLabel.AnnotatedStringLabel(it)) },
        isError = error != null,
        regex = regexTester,
        keyboardOptions = keyboardOptions,
        visualTransformation = visualTransformation,
    )
}

/** A primary button labelled [label] that runs [action]; it shows its loading state while [loading]. */
@Composable
internal fun BoleroButton(
    modifier: Modifier = Modifier,
    label: String,
    action: () -> Unit,
    loading: Boolean = false,
) = BoleroButton(modifier = modifier, text = label, loading = loading, onClick = action)

/** The phone validator of field [kind] (0 the home number, 1 the mobile number); both follow the same rules. */
internal operator fun ContactInputValidators.invoke(viewModel: EditContactPhoneNumberViewModel, kind: Int) =
    phoneValidator(viewModel)

/** The save action of the phone form ([kind] 0): saves the typed numbers. */
internal operator fun EditContactPhoneActions.invoke(viewModel: EditContactPhoneNumberViewModel, kind: Int): () -> Unit =
    { onSavePhoneButtonClicked(viewModel) }

/** Whether [number] is filled in and not a valid phone number. */
internal fun EditContactPhoneNumberViewModel.isInvalidPhoneNumber(number: String): Boolean = number.isInvalidPhoneNumber()

/** The home number as typed: kept digits-only behind the prefix. */
internal fun EditContactPhoneNumberViewModel.onPhoneNumberHomeValueChanged(value: TextFieldValue) =
    PhoneNumberChangeHandler(this)(value)

/** The mobile number as typed: kept digits-only behind the prefix. */
internal fun EditContactPhoneNumberViewModel.onPhoneNumberMobileValueChanged(value: TextFieldValue) =
    SecondaryPhoneNumberChangeHandler(this)(value)

/** Loading of the street name suggestions starts: the street field shows its busy state. */
internal fun EditContactAddressViewModel.streetNameLoadingHandler(): suspend () -> Unit = { streetNameLoadingStarted() }

/** Loading of the street name suggestions ended with [BoleroServiceError] (or none): the busy state ends. */
internal fun EditContactAddressViewModel.streetNameErrorHandler(): suspend (BoleroServiceError?) -> Unit = { streetNameLoadingFinished(it) }

/** [state] handed to the handler of its kind, under the names the street name lookup gives them. */
internal suspend fun <T> process(
    state: NetworkDataState<T>,
    handleLoading: suspend () -> Unit,
    handleError: suspend (BoleroServiceError?) -> Unit,
    handleSuccess: suspend (T) -> Unit,
) = state.process(handleLoading, handleError, handleSuccess)

/** [text] with each word capitalised, as the suggestions show it. */
internal fun normalizeWords(text: String): String = text.normalizeWords()
