/*
 * Starts a conversion request in the view model's scope and cancels any request still running, so
 * only the latest amounts are processed.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ConversionRequestCallback(
    private val viewModel: CashAccountConvertViewModel,
) : (Double?, Double?) -> Unit {
    override fun invoke(fromAmount: Double?, toAmount: Double?) {
        viewModel.currenciesJob?.cancel()
        viewModel.currenciesJob = viewModel.viewModelScope.launch { requestConversion(viewModel, fromAmount, toAmount) }
    }
}
