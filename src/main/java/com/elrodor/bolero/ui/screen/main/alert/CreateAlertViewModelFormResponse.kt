/*
 * Applies a loaded alert form to the view model. Channel flags set the push and email toggles, and
 * a form offering exactly one operation selects it. A numeric percentage given to load then
 * overrides that selection with a last-price percentage alert and its amount.
 */
package com.elrodor.bolero.ui.screen.main.alert

import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.model.local.alert.AlertChannel
import com.elrodor.bolero.data.model.local.alert.AlertOperation
import com.elrodor.bolero.data.model.responses.alerts.AlertFormResponse
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.config.DecimalConfig
import kotlin.math.abs

internal fun CreateAlertViewModel.handleFormResponse(response: AlertFormResponse) {
    val channels = response.channels
    setPushEnabled(channels.isActive(AlertChannel.PUSH_NOTIFICATIONS.toResponseValue()))
    emailEnabled.value = channels.isActive(AlertChannel.EMAIL.toResponseValue())

    // Operations are read from formState, not from response, so the list is non-empty only when
    // formState already holds a success.
    val ops = getFormState().asSuccess()?.data?.operands?.getOperations().orEmpty()

    if (ops.size == 1) {
        selectOperation(ops.first())
    }

    // A given percentage prefills a percentage alert on the last price
    priceText?.toDoubleOrNull()?.let { doublePrice ->
        selectedOperation.value = AlertOperation.LAST_PRICE

        // Zero counts as a rise, so "0" gives GREATER_PCT. "-2.5" gives SMALLER_PCT, and the
        // amount is formatted from 2.5.
        fallbackOperation.value = if (doublePrice >= 0) {
            AlertOperation.GREATER_PCT
        } else {
            AlertOperation.SMALLER_PCT
        }

        val absolutePrice = abs(doublePrice)
        setAmount(TextFieldValue(AmountFormatter.formatAmount(absolutePrice, DecimalConfig.Count)))
    }
}
