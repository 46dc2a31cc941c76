/*
 * Models one validity option of an order form as decoded from JSON, holding a config per editable
 * field plus the option's type string. Its derived properties turn that type string into the local
 * ValidityType and a display label. pickSettlementCurrency uses the settlement field's default
 * value to choose among offered currencies.
 */
package com.elrodor.bolero.data.model.responses.orders.form

import com.elrodor.bolero.data.model.local.orders.ValidityType
import com.elrodor.bolero.data.model.responses.orders.form.validities.OrderValidityConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderValidity(
    @SerialName("default") val isDefault: Boolean = false,
    val type: String,
    val securityName: String,
    val symbol: String?,

    val limitPriceCurrency: String?,
    val triggerPriceCurrency: String?,

    val operationCode: OrderValidityConfig.Text,
    val openClose: OrderValidityConfig.Text,
    val orderQuantity: OrderValidityConfig.Decimal,
    val orderAmount: OrderValidityConfig.Decimal,
    val limitPrice: OrderValidityConfig.Decimal,
    val triggerPrice: OrderValidityConfig.Decimal,
    val validityDate: OrderValidityConfig.Amount,
    val currencySettlement: OrderValidityConfig.Text,
    val comment: OrderValidityConfig.Text,
) {

    fun pickSettlementCurrency(currencyOptions: List<String>): String? {
        // Without a non-empty default, no currency is picked, even when options exist.
        val preferredCurrency = this.currencySettlement.defaultValue?.takeIf { it.isNotEmpty() } ?: return null
        if (currencyOptions.isEmpty()) return null

        // A default of "EUR" with options ["USD", "CHF"] yields "USD"; with ["CHF", "EUR"] it
        // yields "EUR".
        return if (currencyOptions.contains(preferredCurrency)) preferredCurrency else currencyOptions.first()
    }
    /**
     * Computed from type on each read, not stored.
     */
    val validityType: ValidityType?
        get() = ValidityType.fromType(type)

    /** The name a validity option is shown by: its type, as the order form lists it. */
    val label: String
        get() = type
}
