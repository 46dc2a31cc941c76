/*
 * Renders a currency input decoration around a text field that is supplied at call time. The
 * constructor fixes the value, colors, label, amount, currency, validator, interaction source and
 * change-currency callback. Each call to invoke draws CurrencyInputField with those values and the
 * given textField as its content.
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

class CurrencyInputDecorationWrapper(
    val modifier: Modifier,
    val value: TextFieldValue,
    val colors: DalveZaFieldColors,
    val label: String,
    val amount: Double,
    val currency: String,
    val validator: Function3<TextFieldValue, Composer, Int, *>,
    val interactionSource: MutableInteractionSource,
    val onChangeCurrencyClicked: Function0<Unit>
) : Function3<Function2<Composer?, Int, Unit>, Composer?, Int, Unit> {
    /**
     * The same wrapper can be invoked many times with different textField lambdas. Only the
     * content varies between calls; every other argument comes from the stored fields.
     */
    @Composable
    override operator fun invoke(textField: Function2<Composer?, Int, Unit>, composer: Composer?, changed: Int) {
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
            content = textField
        )
    }
}
