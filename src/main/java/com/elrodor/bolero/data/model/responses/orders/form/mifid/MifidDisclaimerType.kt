package com.elrodor.bolero.data.model.responses.orders.form.mifid

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Why a MiFID disclaimer applies to an order: a complex or an illiquid product.
 */
@Serializable
enum class MifidDisclaimerType {
    @SerialName("complex")
    COMPLEX,

    @SerialName("illiquid")
    ILLIQUID,
}
