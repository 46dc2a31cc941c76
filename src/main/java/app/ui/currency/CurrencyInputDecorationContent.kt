/*
 * Captures the arguments of a decorated currency input field, including the inner content to draw,
 * and renders them when invoked with no arguments. invoke passes every stored value under the same
 * name to CurrencyInputField, which receives the validator, interaction source and change-currency
 * callback unchanged.
 */
package app.ui.currency

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.ui.component.common.currencyconverter.CurrencyInputField
import com.elrodor.bolero.ui.component.common.input.DalveZaFieldColors
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

/**
 * content is fixed at construction. CurrencyInputDecorationWrapper does the same job but takes the
 * wrapped text field as a call argument instead.
 */
class CurrencyInputDecorationContent(
    val modifier: Modifier,
    val value: TextFieldValue,
    val colors: DalveZaFieldColors,
    val label: String,
    val amount: Double,
    val currency: String,
    val validator: Function3<TextFieldValue, Composer, Int, *>,
    val interactionSource: MutableInteractionSource,
    val onChangeCurrencyClicked: Function0<Unit>,
    val content: Function2<Composer, Int, Unit>
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        CurrencyInputField(
            modifier = modifier,
            value = value,
            colors = colors,
            label = label,
            amount = amount,
            currency = currency,
            validator = validator,
            interactionSource = interactionSource,
            onChangeCurrencyClicked = onChangeCurrencyClicked,
            content = content
        )
    }
}
