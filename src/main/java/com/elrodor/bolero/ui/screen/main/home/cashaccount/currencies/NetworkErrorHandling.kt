/*
 * Publishes an error state to the conversion builder first, then runs the same state through
 * processWithDefaults with refresh as the success action.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.state.processWithDefaults

suspend fun CashAccountConvertViewModel.reportNetworkFailure() {
    // Error state published when the request failed
    val error = SharedSteps.errorState(Unit, null)
    conversionBuilder.setCurrencyState(error)
    processWithDefaults(error, {}, this::refresh)
}
