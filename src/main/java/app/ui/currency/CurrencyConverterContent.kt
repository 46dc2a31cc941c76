/*
 * Holds the state and callbacks of a two-sided currency converter and renders them when invoked.
 * Each side has its own amount, currency code and editable text value. The constructor stores
 * them, and invoke hands them to the converter composable, renaming the callbacks on the way.
 */
package app.ui.currency

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.ui.component.common.currencyconverter.CurrencyConverter

/**
 * A single enabled flag applies to the whole converter; neither side has its own.
 */
class CurrencyConverterContent(
    val modifier: Modifier,
    val enabled: Boolean,
    val fromAmount: Double,
    val toAmount: Double,
    val fromCurrency: String,
    val toCurrency: String,
    val fromValue: TextFieldValue,
    val toValue: TextFieldValue,
    val fromCurrencyChangeClicked: Function0<Unit>,
    val toCurrencyChangeClicked: Function0<Unit>,
    val fromValueChange: Function1<TextFieldValue, Unit>,
    val toValueChange: Function1<TextFieldValue, Unit>,
    val onSwapClicked: Function0<Unit>
) : @Composable (Composer?, Int) -> Unit {
    @Composable
    override operator fun invoke(composer: Composer?, changed: Int) {
        // Name mapping: fromCurrencyChangeClicked becomes onFromClick and toCurrencyChangeClicked
        // becomes onToClick. The two value-change callbacks become onFromValueChange and
        // onToValueChange. onSwapClicked is passed as onAction, so the converter's action triggers
        // the swap.
        CurrencyConverter(
            modifier = modifier,
            enabled = enabled,
            fromAmount = fromAmount,
            toAmount = toAmount,
            fromCurrency = fromCurrency,
            toCurrency = toCurrency,
            fromValue = fromValue,
            toValue = toValue,
            onFromClick = fromCurrencyChangeClicked,
            onToClick = toCurrencyChangeClicked,
            onFromValueChange = fromValueChange,
            onToValueChange = toValueChange,
            onAction = onSwapClicked
        )
    }
}
