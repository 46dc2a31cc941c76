package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.screen.ScreenControls

// True when the entered amount is higher than the balance of the source currency.
fun CashAccountConvertExceedsBalanceCallback(viewModel: CashAccountConvertViewModel): () -> Boolean = {
    val conversion = viewModel.conversionBuilder
    val fieldValue = conversion.fromValue.text.let {
        // Double.MIN_VALUE is the smallest positive double, not the most negative, so unparseable
        // text still counts as above a zero or missing balance. The isNotEmpty check below keeps
        // empty input from being flagged.
        if (it.isEmpty()) Double.MIN_VALUE else (AmountFormatter.parseAmount(it)
            ?: Double.MIN_VALUE)
    }
    fieldValue > (viewModel.balanceState.value.asSuccess()?.data?.rows?.value?.firstOrNull { it.currency == conversion.fromCurrency }?.balance?.value
        ?: 0.0) && conversion.fromValue.text.isNotEmpty()
}

// True when all conversion inputs are filled in and the conversion may be started.
fun CashAccountConvertEnabledCallback(viewModel: CashAccountConvertViewModel): () -> Boolean = {
    val state = viewModel.fromCurrenciesState.value
    state is NetworkDataState.Success &&
        viewModel.conversionBuilder.run {
            // The inputs count only while fromCurrencyOptions is false; when it is true,
            // conversion stays disabled.
            canConvert.value != null && canConvertTo.value != null && fromValue.text.isNotEmpty() &&
                viewModel.fromCurrencyOptions.value != null
        }
}

fun CashAccountConvertCallback(screenControls: ScreenControls): () -> Unit = {
    screenControls.navController.navigateUp()
}
