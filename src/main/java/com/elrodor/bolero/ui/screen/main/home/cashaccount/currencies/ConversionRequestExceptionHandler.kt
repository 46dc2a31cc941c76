/*
 * Handles a failed conversion request coroutine. It logs the exception, then launches on the given
 * scope to publish an error state to the view model's conversionState. That state is then passed
 * through processWithDefaults, with a ConversionErrorHandler for the error path and a success
 * branch that fills in whichever amount field is null.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.config.DecimalConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Delegates to the CoroutineExceptionHandler factory, so the lambda below receives the coroutine
 * context and the thrown exception; a null fromValue or toValue marks the side the success branch
 * refills.
 */
private class ConversionRequestExceptionHandler(
    private val coroutineScope: CoroutineScope,
    private val viewModel: CashAccountConvertViewModel,
    private val fromValue: Double?,
    private val toValue: Double?
) : CoroutineExceptionHandler by CoroutineExceptionHandler(
    handler = { context, exception ->
        Timber.d(exception, "NetworkRequest failed")

        coroutineScope.launch {
            // The error state is built without the thrown exception
            val error: NetworkDataState.Error<Nothing> = SharedSteps.errorState(Unit, null)
            // The error state is assigned before processWithDefaults runs, so observers of
            // conversionState receive it first.
            viewModel.conversionState.value = error
            val errorHandler = ConversionErrorHandler(viewModel)
            error.processWithDefaults(
                onSuccess = {
                    viewModel.conversionState.value = NetworkDataState.Success(it)
                    if (fromValue != null || toValue != null) {
                        // Only a null side is refilled: with fromValue = 5.0 and toValue = null,
                        // just the to field is updated from toCurrency.
                        if (fromValue == null) {
                            val newFrom =
                                AmountFormatter.formatAmount(it.fromCurrency.value, DecimalConfig.Price.NoDecimal, null)
                            // The selection is a collapsed range at the text's end, so a
                            // three-character text gets TextRange(3) and the cursor sits after it.
                            viewModel.conversionBuilder.updateFrom(
                                TextFieldValue(
                                    text = newFrom,
                                    selection = TextRange(newFrom.length)
                                )
                            )
                        }
                        if (toValue == null) {
                            val newTo =
                                AmountFormatter.formatAmount(it.toCurrency.value, DecimalConfig.Price.NoDecimal, null)
                            // Mirrors the from branch, using toCurrency and updateTo.
                            viewModel.conversionBuilder.updateTo(
                                TextFieldValue(
                                    text = newTo,
                                    selection = TextRange(newTo.length)
                                )
                            )
                        }
                    }
                },
                onError = errorHandler
            )
        }
    }
)
