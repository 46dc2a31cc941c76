/*
 * Holds the Compose state for a two-sided currency conversion form: the source and target
 * currencies, both amount fields, the rate text, and the loading states of the currency list and
 * of the conversion. Derived flags decide which direction can be converted. onValuesChanged
 * debounces amount edits in the given scope before passing them to the conversion callback.
 * Callers write the private amount states through the setters.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConversionBuilder(private val scope: CoroutineScope, internal val onConversionRequested: ConversionRequestCallback) {

    /**
     * Holds the pending debounced job; each onValuesChanged call cancels it, so only the latest
     * edit reaches the callback.
     */
    private var job: Job? = null

    internal val fromCurrencyState: MutableState<String> = mutableStateOf("")
    val fromCurrency: String get() = fromCurrencyState.value
    internal val toCurrencyState: MutableState<String> = mutableStateOf("")
    val toCurrency: String get() = toCurrencyState.value

    private val toValueState = mutableStateOf(TextFieldValue())
    val toValue: State<TextFieldValue> get() = toValueState

    private val fromValueState = mutableStateOf(TextFieldValue())
    val fromValue: TextFieldValue get() = fromValueState.value

    @JvmField
    val rateText = mutableStateOf(TextFieldValue())

    val currencyState: MutableState<NetworkDataState<*>> = mutableStateOf(NetworkDataState.Loading)
    internal val conversionState: MutableState<NetworkDataState<*>> = mutableStateOf(NetworkDataState.Loading)

    /**
     * The else branch is true exactly when the target amount has text.
     */
    val canConvertFrom: State<Boolean> = derivedStateOf {
        when {
            conversionState.value is NetworkDataState.Loading -> false
            currencyState.value !is NetworkDataState.Success<*> -> false
            fromCurrencyState.value == toCurrencyState.value -> false
            else -> if (toValueState.value.text.isNotEmpty() && fromValueState.value.text.isNotEmpty()) true else toValueState.value.text.isNotEmpty()
        }
    }
    @JvmField
    val canConvertTo: State<Boolean> = derivedStateOf {
        when {
            conversionState.value is NetworkDataState.Loading -> false
            currencyState.value !is NetworkDataState.Success<*> -> false
            fromCurrencyState.value == toCurrencyState.value -> false
            else -> if (toValueState.value.text.isNotEmpty() && fromValueState.value.text.isNotEmpty()) true else fromValueState.value.text.isNotEmpty()
        }
    }
    @JvmField
    val canConvert = derivedStateOf { canConvertFrom.value || canConvertTo.value }

    fun onValuesChanged(
        fromValue: Double? = null, toValue: Double? = null, debounce: Boolean = true,
    ) {
        job?.cancel()
        job = scope.launch {
            // Example: typing 1, 10 and 100 within half a second cancels the first two jobs, so
            // only 100 is sent.
            if (debounce) delay(500L) // Debounce

            // A zero or negative amount is not sent; the opposite field is cleared instead.
            if (fromValue != null && fromValue <= 0.0) toValueState.value = TextFieldValue()
            else if (toValue != null && toValue <= 0.0) fromValueState.value = TextFieldValue()
            else onConversionRequested.invoke(fromValue, toValue)
        }
    }

    fun setCurrencyState(state: NetworkDataState<*>) {
        currencyState.value = state
    }

    fun setFromValue(fromValue: TextFieldValue) {
        fromValueState.value = fromValue
    }

    fun setConversionState(state: NetworkDataState<*>) {
        conversionState.value = state
    }

    fun setToValue(toValue: TextFieldValue) {
        toValueState.value = toValue
    }

    companion object {
        const val INITIAL = 0
    }
}
