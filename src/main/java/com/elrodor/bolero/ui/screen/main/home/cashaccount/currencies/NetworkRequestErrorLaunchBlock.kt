/*
 * Writes an error state built by SharedSteps.errorState from Unit and null into conversionBuilder,
 * then runs processWithDefaults with FetchToCurrenciesErrorBlock, the same write-then-process
 * order the request block uses.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.state.processWithDefaults

/**
 * Implementation of a function called when there is an exception
 */
internal class NetworkRequestErrorLaunchBlock(
    private val viewModel: CashAccountConvertViewModel
) {
    suspend operator fun invoke() {
        val errorState = SharedSteps.errorState(Unit, null)
        viewModel.conversionBuilder.value = errorState
        errorState.processWithDefaults(errorHandlerRef = FetchToCurrenciesErrorBlock(viewModel))
    }
}
