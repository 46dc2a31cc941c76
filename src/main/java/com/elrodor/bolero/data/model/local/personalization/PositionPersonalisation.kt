package com.elrodor.bolero.data.model.local.personalization

/**
 * How portfolio positions are shown: with or without logos, and their value in the default
 * (account) currency or in the asset's own currency.
 */
data class PositionPersonalisation(
    val showLogos: Boolean,
    val positionValueCurrency: Currency,
) {
    enum class Currency {
        DEFAULT,
        ASSET,
    }
}
