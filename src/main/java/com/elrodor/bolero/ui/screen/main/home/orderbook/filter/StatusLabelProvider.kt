/*
 * Produces display text for a status entry, either an OrderStatusCode's localized message or a
 * KeyValue's value, with the companion's two instances covering each mode.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.filter

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.data.model.local.orders.OrderStatusCode
import com.elrodor.bolero.data.model.responses.orderbook.KeyValue

class StatusLabelProvider(private val isOrderStatus: Boolean) {

    @Composable
    operator fun invoke(value: Any): String = if (isOrderStatus) {
        stringResource((value as OrderStatusCode).statusMessage())
    } else {
        (value as KeyValue).value.orEmpty()
    }

    companion object {
        val ORDER_STATUS_LABEL = StatusLabelProvider(true)
        val KEY_VALUE_LABEL = StatusLabelProvider(false)
    }
}
