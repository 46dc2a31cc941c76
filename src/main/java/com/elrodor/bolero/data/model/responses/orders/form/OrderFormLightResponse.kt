package com.elrodor.bolero.data.model.responses.orders.form

import com.elrodor.bolero.data.model.responses.currency.CurrencyValue
import kotlinx.serialization.Serializable

/**
 * Model reflects the network response.
 */
@Serializable
data class OrderFormLightResponse(
    val netClient: CurrencyValue = CurrencyValue(""),
    val totalFeesPct: Double = 0.0,
)
