/*
 * Runs one of two actions on the conversion view model. It either submits the conversion, or it
 * swaps the source and target sides and asks for a new conversion.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.convert

import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies.CashAccountConvertViewModel

class ConvertLoadingLambda(val viewModel: CashAccountConvertViewModel, val kind: Int) : Function0<Unit> {
    override operator fun invoke() {
        if (kind != 0) {
            viewModel.submit()
        } else {
            viewModel.toCurrenciesState.value = NetworkDataState.Loading
            viewModel.conversionBuilder.run {
                // Swap currencies and amounts of both sides
                val previousFromCurrency = fromCurrency
                // Both old source values are read before the next lines overwrite them; without
                // this the target would receive its own values back.
                val previousFromValue = fromValue
                fromCurrencyState.value = toCurrency
                setFromValue(toValue.value)
                toCurrencyState.value = previousFromCurrency
                setToValue(previousFromValue)
                onConversionRequested(null, null)
            }
        }
    }
}
