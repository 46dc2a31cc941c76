/*
 * Packs every argument of a currency text input into one object, so the input can be stored and
 * later rendered as a composable with no parameters. The constructor captures the values, and
 * invoke forwards each one under the same name to the shared currency input composable. Nothing is
 * computed here, so a new instance is needed whenever any value changes.
 */
package app.ui.currency

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import com.elrodor.bolero.ui.component.common.currencyconverter.BoleroCurrencyInput
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

/**
 * All fields are read-only, so the shown value, callbacks and styling are fixed for the life of
 * the instance. Edits reach the caller only through onValueChange.
 */
class BoleroCurrencyInputContent(
    val modifier: Modifier,
    val value: TextFieldValue,
    val onValueChange: Function1<TextFieldValue, Unit>,
    val onChangeCurrencyClicked: Function0<Unit>,
    val amount: Double,
    val currency: String,
    val label: String,
    val inputFlags: Int,
    val validator: Function3<TextFieldValue, Composer, Int, *>,
    val interactionSource: MutableInteractionSource,
    val keyboardOptions: KeyboardOptions,
    val keyboardActions: KeyboardActions,
    val visualTransformation: VisualTransformation
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Each argument is passed under the name it has here, including inputFlags and the
        // validator, which this class never reads or calls itself.
        BoleroCurrencyInput(
            modifier = modifier,
            value = value,
            onValueChange = onValueChange,
            onChangeCurrencyClicked = onChangeCurrencyClicked,
            amount = amount,
            currency = currency,
            label = label,
            inputFlags = inputFlags,
            validator = validator,
            interactionSource = interactionSource,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            visualTransformation = visualTransformation
        )
    }
}
